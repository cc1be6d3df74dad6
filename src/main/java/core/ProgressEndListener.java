/*
 * A FirstProgressListener whose chain of passes stops once the splash is finishing.
 */
package core;

import android.animation.Animator;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torderel.app.activity.LottieSplash;

/**
 * Starts another pass while the splash isn't finishing.
 */
public class ProgressEndListener extends FirstProgressListener {
	public ProgressEndListener(CircularProgressIndicator indicator, LottieSplash splash) {
		super(indicator, splash);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// After finish is called, the current pass still runs to its end, but no further pass
		// starts.
		if (!splash.isFinishing()) {
			super.onAnimationEnd(animation);
		}
	}
}
