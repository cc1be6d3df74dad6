package core;

/**
 * Where the web view's page events go.
 */
public class WebConfig {
	public interface Callback {
		void onPageStarted(String url);

		void onPageFinished(String url);

		void onPageError();
	}

	public final Callback callback;

	public WebConfig(Callback callback) {
		this.callback = callback;
	}
}
