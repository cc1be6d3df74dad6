/*
 * Follows a DrawerLayout through its DrawerListener callbacks and turns the open fraction into the
 * progress of a DrawerArrowDrawable, 0 when closed and 1 when open. It also keeps the toolbar's
 * navigation icon and a delegate that writes an icon and description onto that toolbar.
 */
package core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torderel.app.R;

/**
 * Moves the toolbar's drawer arrow with the drawer.
 */
public class DrawerToggleHelper implements DrawerLayout.DrawerListener {
	public interface Delegate {
		boolean isNavigationVisible();

		void setUpIndicator(Drawable icon, int descriptionRes);
	}

	public final DrawerLayout drawerLayout;
	public boolean drawerIndicatorEnabled = true;
	public final int openDescriptionRes = R.string.drawer_open;
	public final int closeDescriptionRes = R.string.drawer_close;
	public boolean warnedNoNavigation;
	public final DrawerArrowDrawable slider;
	public final Drawable homeIndicator;
	public final Delegate delegate;

	public DrawerToggleHelper(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
		this.drawerLayout = drawerLayout;
		slider = new DrawerArrowDrawable(activity);
		// Whatever icon the toolbar has when the helper is built.
		homeIndicator = toolbar.getNavigationIcon();
		delegate = new Delegate() {
			@Override
			public boolean isNavigationVisible() {
				return true;
			}

			@Override
			public void setUpIndicator(Drawable icon, int descriptionRes) {
				toolbar.setNavigationIcon(icon);
				toolbar.setNavigationContentDescription(descriptionRes);
			}
		};
	}

	/**
	 * DrawerArrowDrawable draws 0 as the hamburger and 1 as the arrow, and values in between morph
	 * one into the other.
	 */
	public void setPosition(float position) {
		slider.setProgress(position);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		setPosition(slideOffset);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// Pins the end value, so the arrow ends exactly at 1 whatever slide offset came last.
		setPosition(1f);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		setPosition(0f);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
