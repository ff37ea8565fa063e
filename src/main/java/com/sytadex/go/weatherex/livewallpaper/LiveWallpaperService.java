/*
 * Creates one LiveWallpaperEngine per wallpaper instance and holds the state those engines share.
 * That state is a Handler bound to the thread creating the service, the recommendShown flag, and
 * two scratch rectangles used for drawing.
 */
package com.sytadex.go.weatherex.livewallpaper;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

public class LiveWallpaperService extends WallpaperService implements
		DialogInterface.OnClickListener {
	Handler handler = new Handler();
	boolean recommendShown = false;
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
