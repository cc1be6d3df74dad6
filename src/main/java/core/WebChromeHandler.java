/*
 * A WebChromeClient that holds a WebConfig and overrides no callback.
 */
package core;

import android.webkit.WebChromeClient;

public class WebChromeHandler extends WebChromeClient {
	public final WebConfig webConfig;

	public WebChromeHandler(WebConfig webConfig) {
		this.webConfig = webConfig;
	}
}
