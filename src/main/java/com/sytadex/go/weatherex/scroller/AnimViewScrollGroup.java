/*
 * Frame layout that places its children side by side as full-size pages and moves between them
 * with a PageScroller, by drag or by scrollToPage. Touch down and up always reach the scroller.
 * Moves reach it only after a horizontal drag passes the slop, at which point the group intercepts
 * them from its children. While a scroll runs, dispatchDraw takes the offset and page indices from
 * the scroller and draws one or two translated pages, and it draws children normally once the
 * scroll is finished. The scroller reports back through the ScrollCallback methods, which update
 * currentPage and forward to an optional PageChangeListener. The scroller learns the page count
 * only through setPageCount.
 */
package com.sytadex.go.weatherex.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class AnimViewScrollGroup extends FrameLayout implements ScrollCallback {

	/**
	 * Duration in ms, used both when setting up the scroller and for every scrollToPage call.
	 */
	private int scrollDuration = 800;
	private PageScroller scroller = null;
	int contentPageWidth, contentPageHeight;
	private int currentPage = 0;
	private PageChangeListener pageListener = null;
	
	private Point touchDownPoint;
	private boolean isDragging;
	private int touchSlop;

	public AnimViewScrollGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	private void initScroller() {
		isDragging = false;
		touchDownPoint = new Point();
		touchSlop = 15;
		
		scroller = new PageScroller(this);
		scroller.setOrientation(0);
		scroller.setDuration(scrollDuration);
		scroller.setCurrentPage(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		// Down resets the drag state, records the start point and feeds the scroller, so the
		// scroller has the gesture start even though moves stay with the children until a drag is
		// detected.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isDragging = false;
			touchDownPoint.set((int) event.getX(), (int) event.getY());
			scroller.onTouchEvent(event, event.getAction());
			intercept = super.onInterceptTouchEvent(event);
		} else if(event.getAction() == MotionEvent.ACTION_MOVE){
			if (!isDragging) {
				// A drag starts once the horizontal travel passes touchSlop (15 px). From then on,
				// moves are taken away from the children.
				if (Math.abs(event.getX() - touchDownPoint.x)  >touchSlop) {
					isDragging = true;
				}
			}
			intercept = isDragging;
		}
		else if(event.getAction() == MotionEvent.ACTION_UP){
			scroller.onTouchEvent(event, event.getAction());
			intercept = isDragging;
		} else {
			// Any other action, such as cancel, falls back to FrameLayout's default interception.
			intercept = super.onInterceptTouchEvent(event);
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Once intercepted, each further event of the gesture goes straight to the scroller.
		return scroller.onTouchEvent(event, event.getAction());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every child gets the full content box (size minus padding) and sits one page width right
		// of the previous one. For example, width 480 with no padding and three children gives
		// left edges 0, 480 and 960, each spanning the full height.
		int spaceWidth, spaceHeight, childSpaceWidth, childSpaceHeight;
		int x, y;
		x = getPaddingLeft();
		y = getPaddingTop();
		int cl = x, ct = y, cr = 0, cb = 0;
		spaceWidth = r - l - (getPaddingLeft() + getPaddingRight());
		spaceHeight = b - t - (getPaddingTop() + getPaddingBottom());
		contentPageWidth = spaceWidth;
		contentPageHeight = spaceHeight;
		int numChild = getChildCount();
		View child;
		childSpaceWidth = spaceWidth;
		childSpaceHeight = spaceHeight;
		for (int i = 0; i < numChild; i++) {
			child = getChildAt(i);
			cr = x + childSpaceWidth;
			cb = y + childSpaceHeight;
			child.layout(cl, ct, cr, cb);
			x += childSpaceWidth;
			cl += childSpaceWidth;
		}
	}

	@Override
	public void computeScroll() {
		scroller.computeScrollOffset();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (scroller.isFinished()) {
			super.dispatchDraw(canvas);
		} else {
			int scrollOffset = scroller.getCurrentOffset();
			int currentPage = scroller.getCurrentPage();
			int nextPage = scroller.getNextPage();
			int pageWidth = scroller.getPageSize();
			// A positive offset is moved down by one page so it lies in (-pageWidth, 0]. With
			// offset 100 and width 480 it becomes -380: the current page draws at -380 and the
			// next page at -380 + 480 = 100.
			if (scrollOffset > 0) {
				scrollOffset -= pageWidth;
			}
			int nextPageOffset = 0;
			// An offset of exactly zero draws only the current page.
			if (scrollOffset == 0) { // show single page
				drawPage(canvas, currentPage, scrollOffset);
			} else { // show 2 pages
				nextPageOffset = scrollOffset + pageWidth;

				drawPage(canvas, currentPage, scrollOffset);
				drawPage(canvas, nextPage, nextPageOffset);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int spaceWidth = w - (getPaddingLeft() + getPaddingRight());
		int spaceHeight = h - (getPaddingTop() + getPaddingBottom());
		// The scroller's page size excludes padding, matching the page boxes onLayout gives the
		// children.
		scroller.setSize(spaceWidth, spaceHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onScrollSettled() {
		// Reports currentPage as last set by onPageScrolled or onPageSelected.
		if (pageListener != null) {
			pageListener.onScrollFinished(currentPage);
		}
	}
	
	@Override
	public void onScrollAborted() {
		
	}
	
	@Override
	public void onScrollStarted() {
	}
	
	@Override
	public void onScrollProgress(int scrollOffset, int scrollDistance) {
	}
	
	@Override
	public void onPageScrolled(int position, int positionOffsetPixels) {
		currentPage = position;
		if (pageListener != null) {
			pageListener.onPageScrolled(currentPage, positionOffsetPixels);
		}
	}
	

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		if (pageListener != null) {
			pageListener.onPageSelected(currentPage);
		}
	}
	
	public void setPageCount() {
		int numChild = getChildCount();
		// The page count is the child count at the time of the call, so call this again after
		// adding or removing pages.
		scroller.setPageCount(numChild);
	}

	@Override
	public PageScroller getScroller() {
		return scroller;
	}

	@Override
	public void setScroller(PageScroller scroller) {
		this.scroller = scroller;
	}


	public void drawPageChild(Canvas canvas, int pageIndex) {

		// A nonzero effect factor makes this cast the scroller to PageScrollerEffect and turn its
		// effect off before drawing.
		if (scroller.getEffectFactor() != 0)
			((PageScrollerEffect) scroller).setEffectEnabled(false);

		View page = getChildAt(pageIndex);
		// Draws nothing for an index beyond the children or once the scroll has finished.
		if (page != null && !scroller.isFinished()) {
			page.draw(canvas);
		}
	}
	
	public void scrollToPage(int index) {
		scroller.gotoPage(index, scrollDuration,null);
	}
	
	public int getCurrentPage() {
		return currentPage;
	}

	public void setPageChangeListener(PageChangeListener l) {
		this.pageListener = l;
	}

	private void drawPage(Canvas canvas, int pageIndex, int scroll) {
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		// The shift is the scroller's page offset plus this page's scroll, applied along the axis
		// the orientation selects.
		int translation = scroller.getPageOffset() + scroll;
		int pageWidth = scroller.getPageWidth();
		int pageHeight = scroller.getPageHeight();
		canvas.save();
		// orientation 0 scrolls horizontally
		if (scroller.getOrientation() == 0) {
			canvas.translate(translation, 0);
		} else {
			canvas.translate(0, translation);
		}

		// The clip limits drawing to one page-sized box at the padding origin, and the following
		// translate puts the child's own origin at that corner. The save and restore then undo
		// both transforms for the next page.
		canvas.clipRect(paddingLeft, paddingTop, paddingLeft + pageWidth, paddingTop
				+ pageHeight);

		canvas.translate(paddingLeft, paddingTop);

		drawPageChild(canvas, pageIndex);

		canvas.translate(-paddingLeft, -paddingTop);

		canvas.restore();

	}

	public void setScrollEnabled(boolean enable) {
		PageScroller.setScrollEnabled(this, enable);
	}
}
