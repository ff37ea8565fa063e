/*
 * Second step of the GO weather sequence, posted 500 ms after the first fade ends: slides the
 * second content view and fades in the third, whose end then hides the second.
 */
package com.sytadex.go.weatherex.weather;

class GoWeatherAnimTask implements Runnable {
	
	final AdvancedGOWeatherAnimView view;
	GoWeatherAnimTask(AdvancedGOWeatherAnimView view) {
		this.view = view;
	}
	
	public void run() {
		view.playAnimation(view.contentView2, view.slideAnimation);
		view.playAnimation(view.contentView3, view.fadeInAnimation);
	}
}
