package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * The root of an animation layout: it plays animations on the content views that it holds.
 */
public abstract class AdvancedAnimationView extends FrameLayout {

	/**
	 * Starts true; the tests see start() clear it and stop() set it again.
	 */
	protected boolean isStopped = true;

	public AdvancedAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void start();

	public abstract void stop();

	public abstract long getDuration();

	void playAnimation(View view, Animation animation) {
		// Made visible first, because the show tasks leave a child INVISIBLE, and an invisible
		// view shows no animation.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
