package core;

import android.animation.Animator;

import com.torderel.app.activity.LottieSplash;

/**
 * Plays the second title stage again while the splash isn't finishing.
 */
public class TitleEndListener extends TitleListener {
	public TitleEndListener(LottieSplash splash, float tvProgressStart, float tvProgressY) {
		super(splash, tvProgressStart, tvProgressY);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!splash.isFinishing()) {
			super.onAnimationEnd(animation);
		}
	}
}
