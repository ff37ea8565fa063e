/*
 * Builds the platform's change-live-wallpaper intent, with the extra naming packageName/className
 * as the component, and starts it from the caller's context so the system shows that wallpaper's
 * preview.
 */
package com.sytadex.go.weatherex.framework;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WallpaperLauncher {

	/**
	 * Opens the system's preview of the live wallpaper className in packageName.
	 */
	public static void launch(Context context, String packageName, String className) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The extra takes a ComponentName, so the service class is named by package and class
		// name, not by a Class object.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(packageName, className));
		context.startActivity(intent);
	}
}
