/*
 * Chains indicator passes: each time an animation it listens to ends, it calls
 * LottieSplash.startProgressAnimation again with the same indicator and splash.
 */
package core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torderel.app.activity.LottieSplash;

/**
 * When an indicator pass ends, starts the next 800 ms pass.
 */
public class FirstProgressListener extends AnimatorListenerAdapter {
	public final CircularProgressIndicator indicator;
	public final LottieSplash splash;

	public FirstProgressListener(CircularProgressIndicator indicator, LottieSplash splash) {
		this.indicator = indicator;
		this.splash = splash;
	}

	/**
	 * Runs with no condition; the subclass ProgressEndListener adds the check that ends the chain.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		LottieSplash.startProgressAnimation(indicator, splash);
	}
}
