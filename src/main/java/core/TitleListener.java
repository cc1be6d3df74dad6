package core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torderel.app.activity.LottieSplash;

/**
 * When a title stage ends, plays the second stage on the bound title.
 */
public class TitleListener extends AnimatorListenerAdapter {
	public final LottieSplash splash;
	public final float tvProgressTos;
	public final float tvProgressY;

	public TitleListener(LottieSplash splash, float tvProgressTos, float tvProgressY) {
		this.splash = splash;
		this.tvProgressTos = tvProgressTos;
		this.tvProgressY = tvProgressY;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		LottieSplash.animateTitle(splash, tvProgressTos, tvProgressY, splash.binding.textName);
	}
}
