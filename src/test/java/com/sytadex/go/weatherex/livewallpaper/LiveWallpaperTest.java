/*
 * Checks the live wallpaper's behaviour under Robolectric. A visible engine fills its surface with
 * one colour; the recommend activity is started once, 500 ms after the first visibility, and not
 * again for later visibility changes or a second engine. Each of the activity's buttons finishes
 * it, and cancel or download launches the wallpaper preview until a download click has happened,
 * after which cancel launches nothing.
 */
package com.sytadex.go.weatherex.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.sytadex.go.weatherex.util.ResourceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {

	@Test
	public void visibleEngineStretchesThemeBackgroundOverSurface() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		// Kept small, as every one of its 3,840 pixels is checked.
		Bitmap surface = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
		SurfaceHolder holder = AppExample.bitmapSurface(surface);
		new LiveWallpaperEngine(service) {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		}.onVisibilityChanged(true);

		int[] pixels = new int[48 * 80];
		surface.getPixels(pixels, 0, 48, 0, 0, 48, 80);
		for (int pixel : pixels) {
			// Every pixel must hold the same opaque colour, so the drawing covers the whole
			// surface.
			assertEquals(0xFF3D8EDB, pixel);
		}
	}

	@Test
	public void recommendDialogStartsOnceHalfASecondAfterVisible() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		ShadowApplication app = shadowOf(service.getApplication());
		LiveWallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// 499 ms is just short; the single extra millisecond lands on exactly 500.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertNull(app.getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = app.getNextStartedActivity();
		assertEquals(LiveWallpaperRecommendActivity.class.getName(), started.getComponent().getClassName());
		// The activity is started from a service context, which Android requires to carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Hiding and showing again, and a second engine from the same service, must not start the
		// activity a second time.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		service.onCreateEngine().onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void dialogButtonsFinishAndLaunchPreviewUntilDownloadTurnsSettingOff() {
		// Cancel on a fresh dialog still launches the preview, naming this app's wallpaper
		// service.
		assertEquals(new ComponentName("com.sytadex.go.weatherex",
				"com.sytadex.go.weatherex.livewallpaper.LiveWallpaperService"),
				click("live_wallpaper_dialog_cancel").getParcelableExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// Download launches the same change-live-wallpaper action.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
				click("live_wallpaper_dialog_download").getAction());
		// After download, cancel launches nothing, though click still requires the dialog to
		// finish.
		assertNull(click("live_wallpaper_dialog_cancel"));
	}

	/** Opens a dialog, clicks the button and returns the intent it launched, if any. */
	private static Intent click(String button) {
		// A new activity for each click, but app state carries over within the test, so the order
		// of the three clicks matters.
		Activity dialog = Robolectric.setupActivity(LiveWallpaperRecommendActivity.class);
		dialog.findViewById(ResourceUtil.getId(dialog, button)).performClick();
		assertTrue(dialog.isFinishing());
		return shadowOf(dialog).getNextStartedActivity();
	}
}
