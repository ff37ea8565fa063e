package com.sytadex.go.weatherex.scroller;

/**
 * Told by PageScroller how the pages move. The View methods at the end let the scroller move and
 * redraw the callback, which is the scrolled view.
 */
public interface ScrollCallback {

	void onScrollStarted();

	/**
	 * scrollOffset runs from 0 to scrollDistance, which is (pageCount − 1) × page size.
	 */
	void onScrollProgress(int scrollOffset, int scrollDistance);

	/**
	 * positionOffsetPixels is 0 or more: how far the scroll is past the page's start.
	 */
	void onPageScrolled(int position, int positionOffsetPixels);

	void onPageSelected(int position);

	void onScrollSettled();

	void onScrollAborted();

	PageScroller getScroller();

	void setScroller(PageScroller scroller);

	void scrollTo(int x, int y);

	int getScrollX();

	int getScrollY();

	void invalidate();
}
