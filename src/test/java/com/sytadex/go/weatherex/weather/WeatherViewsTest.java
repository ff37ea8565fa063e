/*
 * Checks the weather animation views and the page indicator under Robolectric, with the
 * Choreographer paused so animation frames come only as the looper clock moves. Each test inflates
 * a layout by resource name into the activity and then steps time through idle. The asserted
 * timings pin down when each stage starts and ends: the two-stage view changes stage between 850
 * and 1000 ms, and the swapping views swap between 450 and 550 ms and swap back by 1900 ms. The
 * indicator test checks dot count, which dot is marked and the padding between dots.
 */
package com.sytadex.go.weatherex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.sytadex.go.weatherex.util.ResourceUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WeatherViewsTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		// frames wait for the clock, so animations take their length
		ShadowChoreographer.setPaused(true);
	}

	private View inflate(String layout) {
		// Inflated without a parent, then set as content so it is attached and its animations can
		// run.
		View view = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, layout), null);
		activity.setContentView(view);
		return view;
	}

	private View find(View root, String id) {
		return root.findViewById(ResourceUtil.getId(activity, id));
	}

	/** Lets ms pass a millisecond at a time, so that each animation frame comes on time. */
	private static void idle(long ms) {
		for (long i = 0; i < ms; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
	}

	@Test
	public void viewPageShowsAndDrivesItsAnimationView() {
		ViewPage page = (ViewPage) inflate("view_page");
		// With no animation view shown the duration is 0, and startAnim must do nothing harmful.
		assertEquals(0L, page.getAnimDuration());
		page.startAnim();
		page.showAnimView(ResourceUtil.getLayoutId(activity, "advanced_app_theme_anim_view"));
		// The shown animation view is the first child of view_content.
		AdvancedAnimationView anim = (AdvancedAnimationView) ((ViewGroup) find(page, "view_content")).getChildAt(0);
		assertEquals(2000L, page.getAnimDuration());
		page.startAnim();
		assertFalse(anim.isStopped);
		page.stopAnim();
		assertTrue(anim.isStopped);
	}

	@Test
	public void goWeatherViewPlaysTwoStagesAndStopResets() {
		AdvancedGOWeatherAnimView view = (AdvancedGOWeatherAnimView) inflate("advanced_go_weather_anim_view");
		View content1 = find(view, "mobile_content_1");
		View content2 = find(view, "mobile_content_2");
		View content3 = find(view, "mobile_content_3");
		view.start();
		// Starting moves content1 by translation and fades content2 in, which is made visible at
		// once.
		assertTrue(content1.getAnimation() instanceof TranslateAnimation);
		assertTrue(content2.getAnimation() instanceof AlphaAnimation);
		assertEquals(View.VISIBLE, content2.getVisibility());
		// By 450 ms content1 has slid out and is hidden.
		idle(450);
		assertEquals(View.INVISIBLE, content1.getVisibility());
		idle(400);
		// At 850 ms the second stage has not begun.
		assertNull(content3.getAnimation());
		idle(150);
		// By 1000 ms content2 slides away and content3 fades in and shows.
		assertTrue(content2.getAnimation() instanceof TranslateAnimation);
		assertTrue(content3.getAnimation() instanceof AlphaAnimation);
		assertEquals(View.VISIBLE, content3.getVisibility());
		// By 1450 ms content2 is hidden.
		idle(450);
		assertEquals(View.INVISIBLE, content2.getVisibility());

		view.start();
		idle(450);
		// Stopping at 450 ms, before the second stage, must cancel it: 1500 ms later the view is
		// back to only content1 visible and content2 has no animation.
		view.stop();
		idle(1500);
		assertEquals(View.VISIBLE, content1.getVisibility());
		assertEquals(View.INVISIBLE, content2.getVisibility());
		assertEquals(View.INVISIBLE, content3.getVisibility());
		assertNull(content2.getAnimation());
	}

	@Test
	public void appThemeAndWidgetViewsSwapTheirChildrenAndSwapBack() {
		// Both views run the same swap: the hide task slides the first child out and the second
		// in, and the show task hides the second and plays the reset animation on the first.
		for (String layout : new String[] { "advanced_app_theme_anim_view", "advanced_widget_anim_view" }) {
			AdvancedAnimationView view = (AdvancedAnimationView) inflate(layout);
			View first = view.getChildAt(0);
			View second = view.getChildAt(1);
			view.start();
			idle(450);
			// Stopped at 450 ms, before the swap: neither child animates and the second stays
			// invisible.
			view.stop();
			idle(1500);
			assertNull(first.getAnimation());
			assertEquals(View.INVISIBLE, second.getVisibility());

			view.start();
			idle(450);
			// At 450 ms nothing has moved yet; the swap lands by 550 ms.
			assertNull(first.getAnimation());
			idle(100);
			Animation slideOut = first.getAnimation();
			assertTrue(slideOut instanceof TranslateAnimation);
			assertTrue(second.getAnimation() instanceof TranslateAnimation);
			assertEquals(View.VISIBLE, second.getVisibility());
			// At 1700 ms the second child still shows.
			idle(1150);
			assertEquals(View.VISIBLE, second.getVisibility());
			idle(200);
			// By 1900 ms the show task has run: the second is hidden and the first gets a new
			// reset animation and is visible.
			assertEquals(View.INVISIBLE, second.getVisibility());
			assertNotSame(slideOut, first.getAnimation());
			assertEquals(View.VISIBLE, first.getVisibility());
		}
	}

	@Test
	public void indicatorKeepsOneDotPerPageAndMarksTheCurrent() {
		Indicator indicator = new Indicator(activity, null);
		indicator.setPageCount(5);
		// Shrinking from 5 to 3 must remove the extra dots, not keep them.
		indicator.setPageCount(3);
		assertEquals(3, indicator.getChildCount());
		indicator.setCurrentPage(1);
		int current = ResourceUtil.getDrawableId(activity, "z_recommend_go_weatherex_page_current");
		int other = ResourceUtil.getDrawableId(activity, "z_recommend_go_weatherex_page_default");
		for (int i = 0; i < 3; i++) {
			ImageView dot = (ImageView) indicator.getChildAt(i);
			// Dots are identified by the resource their drawable was created from.
			assertEquals(i == 1 ? current : other, shadowOf(dot.getDrawable()).getCreatedFromResId());
		}
		indicator.setPagePadding(20);
		// Padding 20 is split as 10 on each inner side and 0 at the outer edges: left and right of
		// the first, middle and last dot.
		int[][] padding = { { 0, 10 }, { 10, 10 }, { 10, 0 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(padding[i][0], indicator.getChildAt(i).getPaddingLeft());
			assertEquals(padding[i][1], indicator.getChildAt(i).getPaddingRight());
		}
	}
}
