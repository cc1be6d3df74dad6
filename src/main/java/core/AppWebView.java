/*
 * A WebView subclass that adds no behaviour of its own.
 */
package core;

import android.content.Context;
import android.webkit.WebView;

public class AppWebView extends WebView {
	public AppWebView(Context context) {
		super(context);
	}
}
