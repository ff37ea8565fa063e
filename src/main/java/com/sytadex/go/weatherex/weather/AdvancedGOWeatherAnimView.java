/*
 * Plays a staged sequence over three content views. start slides the first view while fading the
 * second. When that fade ends, the first view is hidden, and 500 ms later GoWeatherAnimTask slides
 * the second and fades in the third. When that fade ends, the second is hidden. stop removes the
 * pending task, cancels the animations and resets the views, with the first visible and the other
 * two invisible.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.sytadex.go.weatherex.util.ResourceUtil;

public class AdvancedGOWeatherAnimView extends AdvancedAnimationView 
										implements Animation.AnimationListener {
	private View contentView1;
	View contentView2, contentView3;
	private Animation fadeOutAnimation;
	Animation fadeInAnimation, slideAnimation;
	private Runnable hideTask;
	
	public AdvancedGOWeatherAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hideTask = new GoWeatherAnimTask(this);
		fadeOutAnimation = AnimFactory.fade(false, 400L);
		// Only the two fade animations have this listener, so the sequence advances on fade ends,
		// and the slide finishes without a callback.
		fadeOutAnimation.setAnimationListener(this);
		fadeInAnimation = AnimFactory.fade(false, 400L);
		fadeInAnimation.setAnimationListener(this);
		slideAnimation = AnimFactory.slide(true, 400L);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The views are found by resource name after inflation; start, stop and the task use them
		// without null checks.
		contentView1 = findViewById(ResourceUtil.getId(getContext(), "mobile_content_1"));
		contentView2 = findViewById(ResourceUtil.getId(getContext(), "mobile_content_2"));
		contentView3 = findViewById(ResourceUtil.getId(getContext(), "mobile_content_3"));
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After stop, late animation ends neither hide views nor post the task again.
		if (isStopped)
			return;
		if (animation.equals(fadeOutAnimation)) {
			contentView1.setVisibility(View.INVISIBLE);
			postDelayed(hideTask, 500L);
		} else if (animation.equals(fadeInAnimation)) {
			contentView2.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void start() {
		isStopped = false;
		playAnimation(contentView1, slideAnimation);
		// Both animations run together, and the fade's end drives the next step.
		playAnimation(contentView2, fadeOutAnimation);
	}
	
	@Override
	public void stop() {
		isStopped = true;
		removeCallbacks(hideTask);
		fadeOutAnimation.cancel();
		fadeInAnimation.cancel();
		slideAnimation.cancel();
		contentView1.clearAnimation();
		contentView1.setVisibility(View.VISIBLE);
		contentView2.clearAnimation();
		contentView2.setVisibility(View.INVISIBLE);
		contentView3.clearAnimation();
		contentView3.setVisibility(View.INVISIBLE);
	}

	@Override
	public long getDuration() {
		// A fixed 2500 ms, independent of the individual animation lengths.
		return 2500L;
	}
}
