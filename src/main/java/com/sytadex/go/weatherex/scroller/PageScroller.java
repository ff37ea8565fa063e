/*
 * Drives the scroll position of a ScrollCallback view one page at a time. Touch events drag it
 * within 0 to (pageCount - 1) × page size, and a release snaps to the nearest page through
 * gotoPage. The host must call computeScrollOffset on each frame to advance that animation and
 * receive onScrollSettled. Position is never stored here: the current page and offset are read
 * back from the callback's scrollX or scrollY. setSize must be called before drags or snaps mean
 * anything; the stored currentPage only records the last page asked for.
 */
package com.sytadex.go.weatherex.scroller;

import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the callback's scroll position page by page, by touch or by animation. Page i rests at
 * scroll i × page size along the orientation (0 is horizontal).
 */
public class PageScroller {

	/**
	 * Both the receiver of every scroll event and the view whose scrollX/scrollY this class moves.
	 */
	private final ScrollCallback callback;
	private int orientation = 0;
	private int duration;
	private int pageCount;
	/**
	 * Target page of the last jump or snap; getCurrentPage derives the page from the live scroll
	 * instead.
	 */
	private int currentPage;
	private int pageWidth, pageHeight;
	private boolean scrollEnabled = true;

	/**
	 * Becomes true only once a move really changes the scroll, so a tap never counts as a drag.
	 */
	private boolean dragging;
	/**
	 * Touch coordinate and scroll offset at ACTION_DOWN; every move is measured from this pair,
	 * not from the previous move.
	 */
	private int downCoord, downScroll;

	private boolean animating;
	/**
	 * Scroll offsets the animation runs between, along the orientation.
	 */
	private int startScroll, targetScroll;
	private long startTime;
	private int animDuration;
	private Interpolator interpolator;

	public PageScroller(ScrollCallback callback) {
		this.callback = callback;
	}

	/**
	 * Static, so it sets the flag on whatever scroller the callback returns from getScroller,
	 * which need not be this instance.
	 */
	public static void setScrollEnabled(ScrollCallback callback, boolean enable) {
		callback.getScroller().scrollEnabled = enable;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		// Clearing animating keeps a running snap from dragging the scroll away from this jump on
		// the next frame.
		animating = false;
		setScroll(page * getPageSize());
	}

	public void setSize(int width, int height) {
		pageWidth = width;
		pageHeight = height;
		// Re-aligns to currentPage only when idle, so a resize during a drag or animation does not
		// make the scroll jump.
		if (isFinished()) {
			setScroll(currentPage * getPageSize());
		}
	}

	public int getPageWidth() {
		return pageWidth;
	}

	public int getPageHeight() {
		return pageHeight;
	}

	public int getPageSize() {
		return orientation == 0 ? pageWidth : pageHeight;
	}

	public boolean onTouchEvent(MotionEvent event, int action) {
		if (!scrollEnabled) {
			return false;
		}
		int coord = (int) (orientation == 0 ? event.getX() : event.getY());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops the snap where it is; downScroll then takes that partial offset, so
			// the new drag picks up from it.
			if (animating) {
				animating = false;
				callback.onScrollAborted();
			}
			// Reset so a touch that never moves ends without a snap on ACTION_UP or ACTION_CANCEL.
			dragging = false;
			downCoord = coord;
			downScroll = getPageOffset();
			break;
		case MotionEvent.ACTION_MOVE:
			drag(coord);
			break;
		case MotionEvent.ACTION_UP:
			drag(coord);
			// fall through: the up settles the drag
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// Rounds to the nearest page: with page size 480, offset 300 gives 0.625, which
				// rounds to page 1, while offset 120 gives 0.25, so page 0.
				gotoPage(Math.round((float) getPageOffset() / getPageSize()), duration, null);
			}
			break;
		}
		return true;
	}

	private void drag(int coord) {
		int maxScroll = (pageCount - 1) * getPageSize();
		// Finger moving left raises the scroll. With 3 pages of 480, maxScroll is 960; down at 400
		// with scroll 0, then a move to 100 gives 0 + 400 - 100 = 300. A rightward drag on page 0
		// goes negative and is clamped to 0.
		int scroll = Math.max(0, Math.min(downScroll + downCoord - coord, maxScroll));
		// No change, for example a drag past the first or last page, means no scroll-started event
		// and no dragging flag, so the release does not snap.
		if (scroll == getPageOffset()) {
			return;
		}
		if (!dragging) {
			dragging = true;
			callback.onScrollStarted();
		}
		setScroll(scroll);
		// getCurrentOffset is 0 or negative, so its negation reports pixels past the page start:
		// scroll 300 on 480-pixel pages gives page 0 and 300.
		callback.onPageScrolled(getCurrentPage(), -getCurrentOffset());
		callback.onScrollProgress(scroll, maxScroll);
	}

	public void gotoPage(int page, int duration, Interpolator interpolator) {
		// Clamps into 0 to pageCount - 1; a page count of 0 still yields page 0.
		currentPage = Math.max(0, Math.min(page, pageCount - 1));
		dragging = false;
		startScroll = getPageOffset();
		targetScroll = currentPage * getPageSize();
		// The animation clock, the same one computeScrollOffset reads.
		startTime = AnimationUtils.currentAnimationTimeMillis();
		animDuration = duration;
		this.interpolator = interpolator != null ? interpolator : new DecelerateInterpolator();
		animating = true;
		// Selection is reported as the animation begins; onScrollSettled comes later, from
		// computeScrollOffset.
		callback.onPageSelected(currentPage);
		// Asks for a redraw so the host's frame loop starts calling computeScrollOffset.
		callback.invalidate();
	}

	/**
	 * Moves the scroll by the animation clock. Returns true while the animation goes on.
	 */
	public boolean computeScrollOffset() {
		if (!animating) {
			return false;
		}
		long elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime;
		// A duration of 0 ends here at once, so the division below never sees a zero divisor.
		if (elapsed >= animDuration) {
			setScroll(targetScroll);
			animating = false;
			callback.invalidate();
			callback.onScrollSettled();
			return false;
		}
		float done = interpolator.getInterpolation((float) elapsed / animDuration);
		// Interpolated fraction of the distance: start 300, target 480 and done 0.5 give 300 + 90
		// = 390.
		setScroll(startScroll + Math.round((targetScroll - startScroll) * done));
		callback.invalidate();
		return true;
	}

	public boolean isFinished() {
		return !animating && !dragging;
	}

	/**
	 * The page at or before the leading edge.
	 */
	public int getCurrentPage() {
		// Integer division floors for non-negative offsets: 300 / 480 is page 0 and 480 / 480 is
		// page 1. With no page size yet, the stored page is returned.
		return getPageSize() > 0 ? getPageOffset() / getPageSize() : currentPage;
	}

	public int getNextPage() {
		return getCurrentPage() + 1;
	}

	/**
	 * Where the current page starts, relative to the leading edge; 0 or negative.
	 */
	public int getCurrentOffset() {
		// Scroll 300 on 480-pixel pages gives 0 × 480 - 300 = -300; exactly on a page it is 0.
		return getCurrentPage() * getPageSize() - getPageOffset();
	}

	/**
	 * The scroll position along the orientation.
	 */
	public int getPageOffset() {
		return orientation == 0 ? callback.getScrollX() : callback.getScrollY();
	}

	public float getEffectFactor() {
		// The base scroller has no effect; PageScrollerEffect overrides this.
		return 0f;
	}

	private void setScroll(int scroll) {
		// Only the axis of the orientation moves; the other keeps the view's current scroll.
		if (orientation == 0) {
			callback.scrollTo(scroll, callback.getScrollY());
		} else {
			callback.scrollTo(callback.getScrollX(), scroll);
		}
	}
}
