package com.sytadex.go.weatherex.scroller;

/**
 * A PageScroller whose effect factor is non-zero while its effect is on.
 */
public class PageScrollerEffect extends PageScroller {

	/**
	 * On by default, so the factor is 1 until setEffectEnabled(false).
	 */
	private boolean effectEnabled = true;

	public PageScrollerEffect(ScrollCallback callback) {
		super(callback);
	}

	public void setEffectEnabled(boolean enabled) {
		effectEnabled = enabled;
	}

	@Override
	public float getEffectFactor() {
		return effectEnabled ? 1f : 0f;
	}
}
