/*
 * Drives a demo loop with two posted tasks. start posts the hide task after 500 ms, and every time
 * slide-in finishes the show task is posted after an 800 ms pause. The isStopped flag stops the
 * listener from scheduling more work, and stop removes both tasks and cancels slide-in, reset and
 * slide-out.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class AdvancedWidgetAnimView extends AdvancedAnimationView 
									implements Animation.AnimationListener{
	/**
	 * Package-private so the hide and show tasks can play them.
	 */
	Animation slideOutAnimation, slideInAnimation;
	Animation resetAnimation;
	private Runnable hideTask, showTask;
	
	public AdvancedWidgetAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hideTask = new WidgetHideTask(this);
		showTask = new WidgetShowTask(this);
		slideOutAnimation = AnimFactory.slideOut(500L);
		slideInAnimation = AnimFactory.slideIn(500L);
		// Slide-in and reset share this listener, but slide-out has none, so its end triggers
		// nothing.
		slideInAnimation.setAnimationListener(this);
		resetAnimation = AnimFactory.slideIn(500L);
		resetAnimation.setAnimationListener(this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (isStopped)
			return;
		if (animation.equals(slideInAnimation)) {
			// 作出停顿
			postDelayed(showTask, 800L);
		} else if (animation.equals(resetAnimation)) {
			
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void start() {
		isStopped = false;
		postDelayed(hideTask, 500L);
	}
	
	@Override
	public void stop() {
		// Set before cancelling so any end callback fired by cancel returns early.
		isStopped = true;
		removeCallbacks(hideTask);
		removeCallbacks(showTask);
		slideInAnimation.cancel();
		resetAnimation.cancel();
		slideOutAnimation.cancel();
	}

	@Override
	public long getDuration() {
		// Fixed at 2000 ms rather than computed from the animations.
		return 2000L;
	}
}
