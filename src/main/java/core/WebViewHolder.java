/*
 * Creates one AppWebView for the given activity and keeps it.
 */
package core;

import android.app.Activity;

public class WebViewHolder {
	public final AppWebView webView;

	public WebViewHolder(Activity activity) {
		webView = new AppWebView(activity);
	}
}
