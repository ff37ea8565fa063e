/*
 * Paints a themed background image over the whole wallpaper surface each time the wallpaper
 * becomes visible. At the same moments it schedules a StartRecommendTask on the service's handler.
 * The engine draws with the service's two shared Rect objects and works with the service's
 * resources.
 */
package com.sytadex.go.weatherex.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.sytadex.go.weatherex.util.ResourceUtil;
import com.sytadex.go.weatherex.util.ThemeUtil;

class LiveWallpaperEngine extends WallpaperService.Engine {

	final LiveWallpaperService service;

	LiveWallpaperEngine(LiveWallpaperService service) {
		service.super();
		this.service = service;
	}

	@Override
	public void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			// The 500 ms delayed task checks the service's recommendShown flag itself, so posting
			// it on every visibility change still opens the recommendation screen at most once per
			// service.
			service.handler.postDelayed(new StartRecommendTask(this), 500);
			drawBackground();
		}
	}

	private void drawBackground() {
		Canvas canvas = null;
		SurfaceHolder sh = getSurfaceHolder();
		// If lockCanvas throws or returns null, canvas stays null and the drawing block is
		// skipped.
		try {
			canvas = sh.lockCanvas();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (canvas != null) {
			String backgroundName = ThemeUtil.getThemeAttribute(service, "main_interface_theme",
					"go_weatherex_main_editcity_bg_sun", "src");
			int drawableId = ResourceUtil.getDrawableId(service, backgroundName);
			Bitmap bitmap = BitmapFactory.decodeResource(service.getResources(), drawableId);
			// The source is the full bitmap and the destination is the full canvas, so the image
			// is stretched to fill the surface whatever its aspect ratio.
			service.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			service.dstRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawBitmap(bitmap, service.srcRect, service.dstRect, null);
		}
		// Runs whether or not a canvas was obtained, and any exception is printed and swallowed.
		try {
			sh.unlockCanvasAndPost(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
