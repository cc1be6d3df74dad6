/*
 * Reloads the activity's web view on a pull to refresh. webViewHolder is read at the moment of the
 * pull, so it must be set before the first pull.
 */
package core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pulling to refresh reloads the page.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final DrawerActivity activity;

	public RefreshListener(DrawerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.webViewHolder.webView.reload();
	}
}
