package com.sytadex.go.weatherex.weather;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimFactory {

	/**
	 * The view moves out to the left by its own width and stays there.
	 */
	public static Animation slideOut(long duration) {
		Animation animation = slide(false, duration);
		// Fill-after holds the view at −100% of its width once done; without it the view would
		// jump back into place.
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * The view comes in from the right, by its own width, to its place.
	 */
	public static Animation slideIn(long duration) {
		return slide(true, duration);
	}

	/**
	 * Slides in from the right when in is true, else out to the left.
	 */
	public static Animation slide(boolean in, long duration) {
		// Deltas are fractions of the view's own width: in runs 1 → 0, out runs 0 → −1. Y does not
		// move.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, in ? 1f : 0f,
				Animation.RELATIVE_TO_SELF, in ? 0f : -1f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(duration);
		return animation;
	}

	/**
	 * Fades in when in is true, else out.
	 */
	public static Animation fade(boolean in, long duration) {
		// Alpha runs 0 → 1 for in and 1 → 0 for out.
		Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
		animation.setDuration(duration);
		return animation;
	}
}
