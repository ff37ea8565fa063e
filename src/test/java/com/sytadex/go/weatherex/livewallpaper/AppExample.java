/*
 * Runs two demonstration scenarios under Robolectric and prints what happens instead of asserting
 * it. The first makes a wallpaper engine visible over a bitmap-backed surface, advances the main
 * looper so the engine's delayed start of the recommend activity fires, then builds that activity
 * from the captured intent and clicks download to show the preview intent it launches. The second
 * stacks a page group over an indicator, fills it with three inflated animation pages and wires a
 * listener that moves the indicator dot and restarts page animations. It then replays a leftward
 * swipe and draws frames until the scroll settles.
 */
package com.sytadex.go.weatherex.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.scroller.AnimViewScrollGroup;
import com.sytadex.go.weatherex.scroller.PageChangeListener;
import com.sytadex.go.weatherex.util.ResourceUtil;
import com.sytadex.go.weatherex.weather.Indicator;
import com.sytadex.go.weatherex.weather.ViewPage;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the host's part: Robolectric stands in for the device, a bitmap for the wallpaper's
 * surface. Run with `mvn -q test -Dtest=AppExample`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppExample {

	/**
	 * Stands in for the system's surface: a SurfaceHolder whose canvas draws into the bitmap.
	 */
	static SurfaceHolder bitmapSurface(Bitmap bitmap) {
		// Only lockCanvas returns something, a new Canvas over the bitmap; every other method
		// returns null, so the code drawing through this holder must call only methods that return
		// void or an object.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(bitmap) : null);
	}

	private static void idle(long ms) {
		// Advances the looper's clock by ms and runs every task that falls due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void liveWallpaper() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		// Receives whatever the engine draws; its centre pixel is printed below.
		Bitmap surface = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		SurfaceHolder holder = bitmapSurface(surface);
		// Subclassing the engine to override getSurfaceHolder routes its drawing into the bitmap.
		new LiveWallpaperEngine(service) {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		}.onVisibilityChanged(true);
		System.out.printf("wallpaper drew %dx%d, colour #%08X%n", surface.getWidth(), surface.getHeight(),
				surface.getPixel(surface.getWidth() / 2, surface.getHeight() / 2));

		// LiveWallpaperTest shows the recommend activity is started exactly 500 ms after the
		// engine turns visible.
		idle(500);
		Intent started = shadowOf(service.getApplication()).getNextStartedActivity();
		System.out.println("500 ms later it started " + started.getComponent().flattenToShortString());
		// Built from the captured intent so the activity gets the same component, flags and extras
		// the engine sent.
		Activity dialog = Robolectric.buildActivity(LiveWallpaperRecommendActivity.class, started).setup().get();
		dialog.findViewById(ResourceUtil.getId(dialog, "live_wallpaper_dialog_download")).performClick();
		// The download click's intent, which carries the preview action and the wallpaper
		// component extra printed below.
		Intent launched = shadowOf(dialog).getNextStartedActivity();
		System.out.println("download clicked: dialog finishing " + dialog.isFinishing() + ", launched "
				+ launched.getAction() + " for " + launched.<ComponentName>getParcelableExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).flattenToShortString());
	}

	@Test
	public void pageCarousel() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		AnimViewScrollGroup group = new AnimViewScrollGroup(activity, null);
		Indicator indicator = new Indicator(activity, null);
		// Height 0 with weight 1 lets the group take all height the indicator leaves.
		screen.addView(group, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		screen.addView(indicator);
		for (String anim : new String[] { "advanced_go_weather_anim_view", "advanced_app_theme_anim_view",
				"advanced_widget_anim_view" }) {
			// Inflated against the group for its layout parameters but not attached; addView below
			// attaches it.
			ViewPage page = (ViewPage) activity.getLayoutInflater()
					.inflate(ResourceUtil.getLayoutId(activity, "view_page"), group, false);
			page.showAnimView(ResourceUtil.getLayoutId(activity, anim));
			group.addView(page);
		}
		activity.setContentView(screen);
		// Runs the pending layout so the group has its size before setPageCount reads it.
		idle(0);
		group.setPageCount();
		indicator.setPageCount(group.getChildCount());
		indicator.setPagePadding(20);
		indicator.setCurrentPage(0);
		group.setPageChangeListener(new PageChangeListener() {
			public void onPageScrolled(int position, int offsetPixels) {
			}

			public void onPageSelected(int position) {
				indicator.setCurrentPage(position);
			}

			public void onScrollFinished(int page) {
				// Stops every page first and then starts only the settled one, so only the visible
				// page animates.
				for (int i = 0; i < group.getChildCount(); i++) {
					((ViewPage) group.getChildAt(i)).stopAnim();
				}
				((ViewPage) group.getChildAt(page)).startAnim();
			}
		});

		long now = SystemClock.uptimeMillis();
		// Pairs of action and x: the 480-pixel-wide group is dragged from 400 to 100, a scroll of
		// 300, which rounds to page 1.
		int[][] swipe = { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 250 },
				{ MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } };
		for (int[] event : swipe) {
			// Every event shares one down time and uses y 300 with no meta state.
			group.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], 300, 0));
		}
		// the system's frames: each draw lets the scroller move the pages on
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// 60 frames of 16 ms give 960 ms of clock for the snap to finish.
		for (int i = 0; i < 60; i++) {
			idle(16);
			screen.draw(new Canvas(frame));
		}
		// Dots are told apart by the resource each drawable was created from; only the one
		// matching the current-dot drawable is printed.
		int current = ResourceUtil.getDrawableId(activity, "z_recommend_go_weatherex_page_current");
		for (int i = 0; i < indicator.getChildCount(); i++) {
			if (shadowOf(((ImageView) indicator.getChildAt(i)).getDrawable()).getCreatedFromResId() == current) {
				System.out.println("swiped left: page " + group.getCurrentPage() + " of " + group.getChildCount()
						+ ", current dot " + i);
			}
		}
	}
}
