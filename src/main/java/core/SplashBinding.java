/*
 * Carries the splash screen's views as final fields, so code that holds the splash reaches them
 * directly, as the title listener and the tests do with textName and cpiProgress. It keeps two
 * circular indicators, a background one and a progress one.
 */
package core;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the layout activity_splash_lottie.
 */
public class SplashBinding {
	public final RelativeLayout rootView;
	public final CircularProgressIndicator cpiBackground;
	public final CircularProgressIndicator cpiProgress;
	public final LottieAnimationView imgsplashicon;
	public final ImageView ivlogo;
	public final TextView textName;
	public final TextView textVer;

	/**
	 * Only stores the references; whoever builds the binding finds the views, and none is checked
	 * for null.
	 */
	public SplashBinding(RelativeLayout rootView, CircularProgressIndicator cpiBackground, CircularProgressIndicator cpiProgress,
			LottieAnimationView imgsplashicon, ImageView ivlogo, TextView textName, TextView textVer) {
		this.rootView = rootView;
		this.cpiBackground = cpiBackground;
		this.cpiProgress = cpiProgress;
		this.imgsplashicon = imgsplashicon;
		this.ivlogo = ivlogo;
		this.textName = textName;
		this.textVer = textVer;
	}
}
