package com.sytadex.go.weatherex.weather;

import android.view.View;

class WidgetShowTask implements Runnable {

	final AdvancedWidgetAnimView view;

	WidgetShowTask(AdvancedWidgetAnimView view) {
		this.view = view;
	}

	/**
	 * The second child is hidden and the first comes back.
	 */
	public void run() {
		// The second child is hidden before the first plays, so only one shows.
		view.getChildAt(1).setVisibility(View.INVISIBLE);
		view.playAnimation(view.getChildAt(0), view.resetAnimation);
	}
}
