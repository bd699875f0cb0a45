package ui.widget;

import android.view.animation.Interpolator;

/**
 * How the rating prompt moves as it slides in.
 */
public enum AnimationStyle implements Interpolator {

	/** Fast at first, slowing down exponentially towards its place. */
	EXPONENTIAL;

	@Override
	public float getInterpolation(float input) {
		return input >= 1f ? 1f : (float) (1 - Math.pow(2, -10 * input));
	}
}
