/*
 * Page layout that hosts one animation view inside its view_content container. showAnimView
 * inflates a layout into it, and the start, stop and duration calls forward to the latest view.
 * Before any view is shown they do nothing or return 0.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.util.ResourceUtil;

public class ViewPage extends LinearLayout {
	private AdvancedAnimationView currentAnimView;
	private LayoutInflater inflater;
	private FrameLayout contentContainer;
	
	public ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Resolved after inflation, and showAnimView adds to it without a null check.
		contentContainer = findViewById(ResourceUtil.getId(getContext(), "view_content"));
	}
	
	public void showAnimView(int layout) {
		// The inflated root must be an AdvancedAnimationView or the cast fails. Each call adds
		// another view to the container, and only the newest is tracked.
		currentAnimView  = (AdvancedAnimationView) inflater.inflate(layout, null);
		contentContainer.addView(currentAnimView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	public void startAnim() {
		if (currentAnimView != null) {
			currentAnimView.start();
		}
	}
	
	public void stopAnim() {
		if (currentAnimView != null) {
			currentAnimView.stop();
		}
	}
	
	public long getAnimDuration() {
		return currentAnimView != null ? currentAnimView.getDuration() : 0L;
	}
}
