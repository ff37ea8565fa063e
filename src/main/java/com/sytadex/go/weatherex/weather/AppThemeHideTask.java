package com.sytadex.go.weatherex.weather;

/**
 * Needs two children: getChildAt returns null past the last, and playAnimation would then throw.
 */
class AppThemeHideTask implements Runnable {

	final AdvancedAppThemeAnimView view;

	AppThemeHideTask(AdvancedAppThemeAnimView view) {
		this.view = view;
	}

	/**
	 * The first child slides out and the second slides in.
	 */
	public void run() {
		view.playAnimation(view.getChildAt(0), view.slideOutAnimation);
		view.playAnimation(view.getChildAt(1), view.slideInAnimation);
	}
}
