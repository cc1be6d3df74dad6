/*
 * Holds the start progress and Y offset of the title animation and, when an animation ends, passes
 * them to LottieSplash.animateTitle.
 */
package core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torderel.app.activity.LottieSplash;

/**
 * When a title stage ends, plays the second stage on the bound title.
 */
public class TitleListener extends AnimatorListenerAdapter {
	public final LottieSplash splash;
	public final float tvProgressStart;
	public final float tvProgressY;

	public TitleListener(LottieSplash splash, float tvProgressStart, float tvProgressY) {
		this.splash = splash;
		this.tvProgressStart = tvProgressStart;
		this.tvProgressY = tvProgressY;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The title view is read from splash.binding when each stage ends, so binding must be set
		// by then.
		LottieSplash.animateTitle(splash, tvProgressStart, tvProgressY, splash.binding.textName);
	}
}
