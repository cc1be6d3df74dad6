package core;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torderel.app.R;

/**
 * Activity with a drawer menu and a web view; page events of the web view come here.
 */
public class DrawerActivity extends BaseActivity implements WebConfig.Callback {
	public Toolbar toolbar;
	public WebViewHolder webViewHolder;
	public SwipeRefreshLayout swipeRefresh;
	public WebConfig webConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toolbar = findViewById(R.id.toolbar);
		webConfig = new WebConfig(this);
	}

	@Override
	public void onPageStarted(String url) {
	}

	@Override
	public void onPageFinished(String url) {
		swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onPageError() {
	}
}
