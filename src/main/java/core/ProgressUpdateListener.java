package core;

import android.animation.ValueAnimator;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The indicator's progress follows the animated value: 0 to 1 on its scale of 0 to 100.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final CircularProgressIndicator indicator;

	public ProgressUpdateListener(CircularProgressIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		indicator.setProgress((int) ((float) animation.getAnimatedValue() * 100));
	}
}
