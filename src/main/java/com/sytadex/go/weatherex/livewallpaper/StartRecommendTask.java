/*
 * Runnable the engine posts when it becomes visible. It opens the recommendation activity once,
 * then sets the service's recommendShown flag so later posts do nothing.
 */
package com.sytadex.go.weatherex.livewallpaper;

import android.content.Intent;

class StartRecommendTask implements Runnable {

	final LiveWallpaperEngine engine;

	StartRecommendTask(LiveWallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		if (!engine.service.recommendShown) {
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
			// context rather than an Activity.
			Intent intent = new Intent(engine.service, LiveWallpaperRecommendActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			engine.service.startActivity(intent);
			engine.service.recommendShown = true;
		}
	}
}
