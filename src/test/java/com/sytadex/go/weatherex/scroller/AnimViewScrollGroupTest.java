/*
 * Exercises AnimViewScrollGroup holding three full-size children painted red, green and blue in a
 * window 480 pixels wide, so a pixel's colour tells which page is drawn there. Tests cover swipes
 * that turn pages or fall back, a page change asked for in code, the clipping of a mid-drag frame,
 * taking a drag from a clickable child, and disabling scroll. A listener records every page
 * callback in heard. frames advances the looper 16 ms at a time while drawing the parent, which is
 * what moves the snap animation on, so a test must draw frames before checking a settled position.
 */
package com.sytadex.go.weatherex.scroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimViewScrollGroupTest {

	private AnimViewScrollGroup group;
	/**
	 * A new list for each test; swipe clears it, so after a swipe it holds only that swipe's
	 * callbacks.
	 */
	private final List<String> heard = new ArrayList<>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		group = new AnimViewScrollGroup(activity, null);
		for (int colour : new int[] { Color.RED, Color.GREEN, Color.BLUE }) {
			// drawColor fills all that is not clipped away
			group.addView(new View(activity) {
				@Override
				protected void onDraw(Canvas canvas) {
					canvas.drawColor(colour);
				}
			});
		}
		activity.setContentView(group);
		// Runs layout so the group knows its width before setPageCount.
		shadowOf(Looper.getMainLooper()).idle();
		group.setPageCount();
		group.setPageChangeListener(new PageChangeListener() {
			public void onPageScrolled(int position, int offsetPixels) {
				heard.add("scrolled " + position);
			}

			public void onPageSelected(int position) {
				heard.add("selected " + position);
			}

			public void onScrollFinished(int page) {
				heard.add("finished " + page);
			}
		});
	}

	/** Draws the group's parent as the system would, one frame every 16 ms. */
	private Bitmap frames(int count) {
		// Drawing the parent, not the group, applies the group's scroll offset as it would be on
		// screen.
		View parent = (View) group.getParent();
		Bitmap frame = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			parent.draw(new Canvas(frame));
		}
		return frame;
	}

	private void touch(int action, int x) {
		long now = SystemClock.uptimeMillis();
		group.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 300, 0));
	}

	private void swipe(int fromX, int toX) {
		heard.clear();
		touch(MotionEvent.ACTION_DOWN, fromX);
		// The middle move starts the drag; the end move carries it the rest of the way.
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2);
		touch(MotionEvent.ACTION_MOVE, toX);
		// Released where the last move ended, so the up adds no movement and only triggers the
		// snap.
		touch(MotionEvent.ACTION_UP, toX);
		frames(60);
	}

	private void assertAt(int page) {
		assertEquals(page, group.getCurrentPage());
		// Each page is 480 pixels wide at mdpi with a 480dp width.
		assertEquals(page * 480, group.getScrollX());
		assertTrue(group.getScroller().isFinished());
	}

	@Test
	public void swipesTurnPagesWithinFirstAndLast() {
		// 400 to 100 scrolls 300, which rounds to page 1; the drag reports page 0 first, and the
		// snap ends with selected then finished.
		swipe(400, 100);
		assertAt(1);
		assertEquals("scrolled 0", heard.get(0));
		assertEquals(List.of("selected 1", "finished 1"), heard.subList(heard.size() - 2, heard.size()));
		// From page 1 the scroll reaches 680, about 1.42 pages, so it snaps back to page 1 but
		// still reports finished.
		swipe(400, 200);
		assertAt(1);
		assertEquals("finished 1", heard.get(heard.size() - 1));
		// From page 1 a rightward 300 leaves 180, 0.375 of a page, which rounds to page 0.
		swipe(100, 400);
		assertAt(0);
		// On page 0 a rightward drag is clamped at 0, so the scroll never changes, no drag starts
		// and nothing is reported.
		swipe(100, 400);
		assertAt(0);
		assertTrue(heard.isEmpty());
		swipe(400, 100);
		swipe(400, 100);
		// The third leftward swipe starts on the last page, is clamped at 960 and reports nothing.
		swipe(400, 100);
		assertAt(2);
		assertTrue(heard.isEmpty());
	}

	@Test
	public void scrollToPageAnimatesAndSettles() {
		// Selection is reported at once; finished arrives only after frames let the animation end.
		group.scrollToPage(2);
		assertEquals(List.of("selected 2"), heard);
		frames(6);
		// After 6 frames, 96 ms, the scroll must lie strictly between pages 0 and 2.
		assertTrue(group.getScrollX() > 0 && group.getScrollX() < 960);
		assertFalse(group.getScroller().isFinished());
		frames(60);
		assertAt(2);
		assertEquals(List.of("selected 2", "finished 2"), heard);
	}

	@Test
	public void midScrollDrawsTwoClippedPagesAtTheirOffsets() {
		touch(MotionEvent.ACTION_DOWN, 400);
		// A 120-pixel drag: red covers 0 to 359, 480 - 120, and green begins at 360.
		touch(MotionEvent.ACTION_MOVE, 280);
		Bitmap frame = frames(1);
		assertEquals(Color.RED, frame.getPixel(0, 10));
		assertEquals(Color.RED, frame.getPixel(359, 10));
		assertEquals(Color.GREEN, frame.getPixel(360, 10));
		assertEquals(Color.GREEN, frame.getPixel(479, 10));
		// 120 is a quarter page, which rounds down, so the group snaps back to page 0.
		touch(MotionEvent.ACTION_UP, 280);
		frame = frames(60);
		assertAt(0);
		assertEquals(Color.RED, frame.getPixel(479, 10));
	}

	@Test
	public void horizontalDragIsTakenFromTouchConsumingPages() {
		// A clickable child takes the down event; the group must still take over once the move is
		// horizontal.
		group.getChildAt(0).setClickable(true);
		touch(MotionEvent.ACTION_DOWN, 400);
		touch(MotionEvent.ACTION_MOVE, 380);
		touch(MotionEvent.ACTION_MOVE, 280);
		// The scroll counts from the down point, 400 - 280, not from where the group took the drag
		// over.
		assertEquals(120, group.getScrollX());
		assertFalse(group.getChildAt(0).isPressed());
	}

	@Test
	public void disabledScrollIgnoresSwipesUntilEnabled() {
		// While disabled, the scroller ignores touches, so the swipe leaves page 0 and no snap
		// happens.
		group.setScrollEnabled(false);
		swipe(400, 100);
		assertAt(0);
		group.setScrollEnabled(true);
		swipe(400, 100);
		assertAt(1);
	}
}
