/*
 * Tests the launcher splash on its two paths. Online, it animates the indicator and the title,
 * then opens MainActivity and finishes. Offline, it shows a full-screen dialog that can't be
 * cancelled, whose buttons open the connection settings or close the splash. Frames are paused, so
 * the animations only advance as idle moves the main looper on.
 */
package com.torderel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torderel.app.MicroApp;
import com.torderel.app.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LottieSplashTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void framesFollowTheClock() {
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Moves the looper on in steps of at most 16 ms, one frame each. For example, idle(50) runs
	 * 16, 16, 16 and then 2 ms, and the do-while gives even idle(0) one step.
	 */
	private static void idle(long millis) {
		// One frame a step, as the device's display gives them.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(millis, 16)));
			millis -= 16;
		} while (millis > 0);
	}

	@Test
	public void launcherPlaysTheSplashThenOpensMainOnline() throws Exception {
		assertTrue(app instanceof MicroApp);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LottieSplash.class.getName(), launch.getComponent().getClassName());
		LottieSplash splash = Robolectric.buildActivity(LottieSplash.class, launch).setup().get();
		TextView title = splash.binding.textName;
		// The first title holds the current year, read here the same way so that the strings
		// match.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(app.getString(R.string.launcher_progress_title_first, year), title.getText().toString());
		assertTrue((title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		// Progress is checked on both sides of the first pass's end: at least 90 at 1300 ms, then
		// lower at 1800 ms once a new pass has begun.
		idle(1300);
		assertTrue(splash.binding.cpiProgress.getProgress() >= 90);
		idle(500);
		// The first pass is over and an 800 ms pass runs; the title is in its second stage.
		assertTrue(splash.binding.cpiProgress.getProgress() < 90);
		assertEquals(app.getString(R.string.launcher_progress_title_second), title.getText().toString());

		// At most 200 rounds of 50 ms of real sleep plus 50 ms of looper time, so up to 10 s of
		// each. If nothing starts, next stays null and the check below fails.
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			idle(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// A finishing splash lets its last pass end at 100 and starts no other.
		idle(2000);
		assertEquals(100, splash.binding.cpiProgress.getProgress());
	}

	@Test
	public void offlineDialogIsFullScreenAndOffersSettingsOrExit() {
		// With no active network, the splash takes the offline path during setup.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ActivityController<LottieSplash> controller = Robolectric.buildActivity(LottieSplash.class).setup();
		LottieSplash splash = controller.get();
		assertTrue(splash.getDelegate().hasWindowFeature(Window.FEATURE_NO_TITLE));
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The immersive flags are checked after a focus gain, so focus is delivered by hand; the
		// mask compares just the hide-navigation and fullscreen bits.
		splash.onWindowFocusChanged(true);
		int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		assertEquals(hidden, splash.getWindow().getDecorView().getSystemUiVisibility() & hidden);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.network_error), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals(app.getString(R.string.network_error_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog posts its button clicks to the main looper, so 16 ms of idling lets the
		// click handler run.
		idle(16);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		assertFalse(splash.isFinishing());

		// Pausing and resuming stands for the return from settings: the splash checks again and
		// shows a new dialog, whose positive button then finishes it.
		controller.pause().resume();
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(16);
		assertTrue(splash.isFinishing());
	}
}
