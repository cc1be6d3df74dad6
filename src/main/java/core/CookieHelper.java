/*
 * Lets the given web view keep cookies set by third-party sites.
 */
package core;

import android.webkit.CookieManager;
import android.webkit.WebView;

public class CookieHelper {
	public static void acceptThirdPartyCookies(CookieManager cookieManager, WebView webView) {
		cookieManager.setAcceptThirdPartyCookies(webView, true);
	}
}
