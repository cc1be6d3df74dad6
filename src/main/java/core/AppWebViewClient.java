/*
 * Routes a web view's page start, finish and error events to a WebConfig.Callback, and decides for
 * each link whether the web view loads it or another app opens it.
 */
package core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports page events to the callback; links that aren't http or https go to an outside app.
 */
public class AppWebViewClient extends WebViewClient {
	public final Activity activity;
	public final WebConfig.Callback callback;

	public AppWebViewClient(Activity activity, WebConfig.Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// http and https links stay in the web view; returning false lets it load them itself.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		// Any other scheme, such as mailto, goes to whatever app handles ACTION_VIEW for it, and
		// true stops the web view loading it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		callback.onPageStarted(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		callback.onPageFinished(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		callback.onPageError();
	}
}
