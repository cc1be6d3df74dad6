package core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK in the offline dialog: there is no connection, so the splash closes.
 */
public class OkListener implements DialogInterface.OnClickListener {
	public final Activity splash;

	public OkListener(Activity splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		splash.finish();
	}
}
