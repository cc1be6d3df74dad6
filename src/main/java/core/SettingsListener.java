package core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the connection settings; back in the splash, onResume checks again.
 */
public class SettingsListener implements DialogInterface.OnClickListener {
	public final Activity splash;

	public SettingsListener(Activity splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		splash.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
