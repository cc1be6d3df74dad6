/*
 * run walks through two screens with show, which builds an activity, moves the main looper on by
 * one second and draws the decor view into a PNG. Between the two screens, run polls the splash
 * for the activity it starts, then prints the class names, the title text and the loaded URL.
 */
package com.torderel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torderel.app.activity.LottieSplash;
import com.torderel.app.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start, not a test: runs the app under Robolectric from the launcher activity to the main
 * screen, saves each screen as a PNG under target/ and prints what is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	public static void main(String[] args) {
		// With pre-instrumented jars off, Robolectric instruments the Android framework itself.
		// JUnitCore then runs this class's tests and exits with their result.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void run() throws Exception {
		// Frames follow the clock, as on a device, so the animations take their time.
		ShadowChoreographer.setPaused(true);
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		LottieSplash splash = (LottieSplash) show(intent, "target/splash.png");
		System.out.println(app.getClass().getName() + " shows " + splash.getClass().getName() + ": " + splash.binding.textName.getText());
		// Polls with no limit. Each round sleeps 50 ms of real time, so waits on other threads can
		// pass, then moves the main looper on by 50 ms so anything they posted runs.
		for (intent = null; intent == null; intent = shadowOf(splash).getNextStartedActivity()) {
			Thread.sleep(50);
			idle(50);
		}
		MainActivity main = (MainActivity) show(intent, "target/main.png");
		System.out.println("Then " + main.getClass().getName() + " loads " + shadowOf(main.webViewHolder.webView).getLastLoadedUrl());
	}

	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@SuppressWarnings("unchecked")
	private static Activity show(Intent intent, String png) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Twenty steps of 50 ms move the paused clock on by one second, so the animations are part
		// way through when the screen is drawn.
		for (int i = 0; i < 20; i++) {
			idle(50);
		}
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, at xhdpi twice the 360 by 640 dp
		// qualifier; createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create target/, so that directory must already exist under the
		// working directory.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}
}
