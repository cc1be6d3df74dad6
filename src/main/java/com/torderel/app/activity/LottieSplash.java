/*
 * Runs the splash screen: onCreate checks that six required views exist in the inflated layout,
 * wraps them in a SplashBinding, then starts two animations on the binding's views: an underlined
 * first title with the current year, and a 1400 ms progress pass. Each animation hands its end
 * event to a listener object that receives this activity. The two static helpers build a second
 * title animation and an 800 ms progress pass in the same way and also pass the activity to their
 * end listeners. onResume checks connectivity each time the screen comes back, and
 * onWindowFocusChanged reapplies immersive full screen.
 */
package com.torderel.app.activity;

import core.BaseActivity;
import core.FirstProgressListener;
import core.IndicatorUpdateListener;
import core.ProgressEndListener;
import core.ProgressUpdateListener;
import core.SplashBinding;
import core.TitleEndListener;
import core.TitleListener;
import core.ConnectionThread;
import core.OkListener;
import core.SettingsListener;
import core.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torderel.app.R;

import java.util.Calendar;

/**
 * Экран-заставка с анимацией загрузки.
 */
@SuppressLint("CustomSplashScreen")
public class LottieSplash extends BaseActivity {
	/**
	 * Assigned once in onCreate, and only after all six views were found, so it is non-null for
	 * the rest of the activity's life.
	 */
	public SplashBinding binding;
	public static final int defaultIndex = 0;

	/**
	 * Drives the indicator through one 800 ms pass: each frame of the 0 to 1 animator goes to
	 * ProgressUpdateListener, and the end event goes to ProgressEndListener together with the
	 * activity.
	 */
	public static void startProgressAnimation(CircularProgressIndicator progressbar, LottieSplash mActivity) {

		// Максимальное значение
		progressbar.setMax(100);
		// Анимация от начала до конца
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		// The listener is attached before start(), so the end callback fires once the pass
		// completes.
		valueAnimator.addListener(new ProgressEndListener(progressbar, mActivity));
		// Длительность анимации в мс
		valueAnimator.setDuration(800);
		// Update listener на анимацию
		valueAnimator.addUpdateListener(new ProgressUpdateListener(progressbar));
		// Начинаем!
		valueAnimator.start();
	}

	/**
	 * Swaps in the second title text and replays the same fade, rise and squash used in onCreate,
	 * then hands the same start and distance to TitleEndListener.
	 */
	public static void animateTitle(LottieSplash mActivity, float tvProgressStart, float tvProgressY, TextView textName) {
		textName.setText(R.string.launcher_progress_title_second);
		// Example: with tvProgressStart 150 and tvProgressY 40 the text moves from translation 150
		// to 110.
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(textName, "translationY", tvProgressStart, tvProgressStart - tvProgressY);
		// Only the height shrinks, to 80 percent; the width keeps its scale.
		ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(textName, "scaleY", 1.0f, 0.8f);
		// Появление (прозрачность)
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textName, "alpha", 0f, 1f);
		alphaAnimator.setInterpolator(new AccelerateInterpolator());
		alphaAnimator.setDuration(1200);
		// Анимация, состоящая из только что созданных анимаций
		AnimatorSet animatorSet = new AnimatorSet();
		// The fade, slide and squash start together, not one after another.
		animatorSet.playTogether(alphaAnimator, translationAnimator, scaleAnimator);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		// AnimatorSet pushes its duration and interpolator to each child when it starts, so all
		// three run for 1800 ms with accelerate-decelerate easing.
		animatorSet.setDuration(1800);
		// Receives the same start and distance, so the next stage can continue from where this
		// slide ends.
		animatorSet.addListener(new TitleEndListener(mActivity, tvProgressStart, tvProgressY));
		animatorSet.start();
	}

	/**
	 * Window features and flags are set before super.onCreate and setContentView, because
	 * requestWindowFeature must come before content is set.
	 */
	@SuppressLint("ObsoleteSdkInt")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// окно без заголовка
		getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Inflated without a parent; the view only gets its layout params when setContentView
		// attaches it below.
		View root = getLayoutInflater().inflate(R.layout.activity_splash_lottie, null, false);
		// все обязательные view должны присутствовать в разметке
		int missingId = R.id.cpiBackground;
		// Stays null unless every lookup in the nested chain succeeds. missingId always holds the
		// id checked last, so it names the first view that is absent.
		SplashBinding splashBinding = null;
		CircularProgressIndicator backgroundIndicator = (CircularProgressIndicator) ViewHelper.findChildViewById(root, R.id.cpiBackground);
		if (backgroundIndicator != null) {
			missingId = R.id.cpiProgress;
			CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewHelper.findChildViewById(root, R.id.cpiProgress);
			if (progressIndicator != null) {
				missingId = R.id.imgsplashicon;
				LottieAnimationView splashIcon = (LottieAnimationView) ViewHelper.findChildViewById(root, R.id.imgsplashicon);
				if (splashIcon != null) {
					missingId = R.id.ivlogo;
					ImageView logo = (ImageView) ViewHelper.findChildViewById(root, R.id.ivlogo);
					if (logo != null) {
						missingId = R.id.textName;
						TextView nameView = (TextView) ViewHelper.findChildViewById(root, R.id.textName);
						if (nameView != null) {
							missingId = R.id.textVer;
							TextView versionView = (TextView) ViewHelper.findChildViewById(root, R.id.textVer);
							if (versionView != null) {
								// The layout root must be a RelativeLayout, or this cast throws.
								splashBinding = new SplashBinding((RelativeLayout) root, backgroundIndicator, progressIndicator,
										splashIcon, logo, nameView, versionView);
							}
						}
					}
				}
			}
		}
		if (splashBinding == null) {
			// Example: if ivlogo is absent, missingId was last set to R.id.ivlogo, so the message
			// ends with that view's resource name.
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
		}
		binding = splashBinding;
		setContentView(root);

		// The current year is formatted into the first title string.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// OR keeps the existing paint flags and adds underlining.
		binding.textName.setPaintFlags(binding.textName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		String firstTitle = String.format(getString(R.string.launcher_progress_title_first), year);
		binding.textName.setText(firstTitle);
		// This is the same view as binding.textVer, fetched again and cleared.
		TextView textVer = findViewById(R.id.textVer);
		textVer.setText("");
		// getDimension returns pixels. Before the first layout pass getY() is typically 0, so the
		// start is usually just the distance.
		float tvProgressY = getResources().getDimension(R.dimen.tvProgress_translation_distance);
		float tvProgressStart = binding.textName.getY() + tvProgressY;
		binding.textName.setText(firstTitle);
		// Анимация по оси Y
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(binding.textName, "translationY", tvProgressStart, tvProgressStart - tvProgressY);
		// Анимация по оси Y
		ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(binding.textName, "scaleY", 1.0f, 0.8f);
		// Появление (прозрачность)
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.textName, "alpha", 0f, 1f);
		alphaAnimator.setInterpolator(new AccelerateInterpolator());
		// The set's 1700 ms duration below is applied to this child too when the set starts.
		alphaAnimator.setDuration(400);
		// Анимация, состоящая из только что созданных анимаций
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(alphaAnimator, translationAnimator, scaleAnimator);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setDuration(1700);
		// TitleListener gets the start and distance so that it can continue the title motion.
		animatorSet.addListener(new TitleListener(this, tvProgressStart, tvProgressY));
		animatorSet.start();
		// анимация индикатора прогресса
		CircularProgressIndicator progressbar = binding.cpiProgress;
		progressbar.setMax(100);
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.addListener(new FirstProgressListener(progressbar, this));
		// Runs alongside the 1700 ms title set, because both start in onCreate.
		valueAnimator.setDuration(1400);
		// FirstProgressListener, added above, receives the end of this pass along with the
		// activity.
		valueAnimator.addUpdateListener(new IndicatorUpdateListener(1, progressbar));
		valueAnimator.start();
	}

	/**
	 * Runs on every resume, so coming back from the connection settings checks the network again.
	 * Each connected resume starts a new ConnectionThread.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, and that case counts as
		// disconnected.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		if (isConnected) {
			new ConnectionThread(this).start();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.network_error));
			alert.setMessage(getString(R.string.network_error_message));
			alert.setPositiveButton(getString(android.R.string.ok), new OkListener(this));
			alert.setNegativeButton(getString(R.string.action_open_connection_settings), new SettingsListener(this));
			// Back presses and outside taps cannot dismiss the dialog; only its two buttons close
			// it.
			alert.setCancelable(false);
			alert.create().show();
		}

	}

	// полноэкранный режим
	@SuppressLint("ObsoleteSdkInt")
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Flags are reapplied only when focus returns, for example after a dialog closes, because
		// the system may clear them while focus is away.
		if (!hasFocus) {
			return;
		}
		getWindow().getDecorView().setSystemUiVisibility(
											   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
											   | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
											   | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											   | View.SYSTEM_UI_FLAG_FULLSCREEN
												);
	}

}
