package core;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Update listener of the splash's first indicator pass, numbered by pass.
 */
public class IndicatorUpdateListener extends ProgressUpdateListener {
	public final int pass;

	public IndicatorUpdateListener(int pass, CircularProgressIndicator indicator) {
		super(indicator);
		this.pass = pass;
	}
}
