/*
 * Callbacks that a page group gives its host for drags, page selection and a settled scroll.
 */
package com.sytadex.go.weatherex.scroller;

public interface PageChangeListener {

	void onPageScrolled(int position, int offsetPixels);

	void onPageSelected(int position);

	void onScrollFinished(int page);
}
