package core;

import android.content.Intent;

import com.torderel.app.activity.LottieSplash;
import com.torderel.app.activity.MainActivity;

/**
 * Lets the splash play its title's two stages, then opens MainActivity and closes the splash.
 */
public class ConnectionThread extends Thread {
	public final LottieSplash splash;

	public ConnectionThread(LottieSplash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1700 + 1800);
		} catch (InterruptedException e) {
			return;
		}
		splash.runOnUiThread(() -> {
			splash.startActivity(new Intent(splash, MainActivity.class));
			splash.finish();
		});
	}
}
