/*
 * Runs a demo loop of posted tasks. start posts the hide task after 500 ms, and each end of the
 * slide-in animation posts the show task 800 ms later. isStopped guards the listener so nothing is
 * rescheduled after stop, which also removes both pending tasks and cancels all three animations.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class AdvancedAppThemeAnimView extends AdvancedAnimationView 
										implements Animation.AnimationListener {
	/**
	 * Package-private so the hide and show tasks can play them.
	 */
	Animation slideOutAnimation, slideInAnimation;
	Animation resetAnimation;
	private Runnable hideTask, showTask;
	
	public AdvancedAppThemeAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hideTask = new AppThemeHideTask(this);
		showTask = new AppThemeShowTask(this);
		slideOutAnimation = AnimFactory.slideOut(500);
		slideInAnimation = AnimFactory.slideIn(500);
		// Only slide-in and reset report to this listener; slide-out ends without a callback.
		slideInAnimation.setAnimationListener(this);
		resetAnimation = AnimFactory.slideIn(500);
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
		// Reaching the end of reset does nothing here.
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
		// Set first, so an animation ending during cancellation sees it and posts nothing.
		isStopped = true;
		removeCallbacks(hideTask);
		removeCallbacks(showTask);
		slideInAnimation.cancel();
		resetAnimation.cancel();
		slideOutAnimation.cancel();
	}

	@Override
	public long getDuration() {
		// A fixed 2000 ms, not derived from the animations' lengths.
		return 2000L;
	}
}
