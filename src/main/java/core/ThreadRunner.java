package core;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent from the activity with the request code.
 */
public class ThreadRunner implements Runnable {
	public final Activity activity;
	public final int requestCode;
	public final Intent intent;

	public ThreadRunner(Activity activity, int requestCode, Intent intent) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.startActivityForResult(intent, requestCode);
	}
}
