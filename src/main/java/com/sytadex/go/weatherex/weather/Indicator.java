/*
 * Row of dot images, one per page. setPageCount grows or shrinks the row to match the page count,
 * setCurrentPage gives one dot the selected drawable and the rest the default one, and
 * setPagePadding spaces the dots evenly.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.util.ResourceUtil;

public class Indicator extends LinearLayout {
	
	private int selectedResId, defaultResId;
	
	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedResId = ResourceUtil.getDrawableId(context, "z_recommend_go_weatherex_page_current");
		defaultResId = ResourceUtil.getDrawableId(context, "z_recommend_go_weatherex_page_default");
	}

	public void setPageCount(int count) {
		int childCount = getChildCount();
		int diff = count - childCount;
		
		// Missing dots are appended with the default image and extra ones are removed from the
		// end; going from 5 dots to 3 removes index 4 and then index 3. Equal counts change
		// nothing.
		if (diff > 0) {
			ImageView indicatorImage;
			for (int i = 0; i < diff; i++) {
				indicatorImage = new ImageView(getContext());
				indicatorImage.setImageResource(defaultResId);
				addView(indicatorImage);
			}
		} else if (Math.abs(diff) > 0) {
			while (count < childCount) {
				removeViewAt(childCount - 1);
				--childCount;
			}
		}
	}
	
	public void setCurrentPage(int currentPage) {
		// With this condition every integer enters the loop. An index outside 0 to childCount-1
		// matches no dot, so all show the default image. The casts expect every child to be an
		// ImageView.
		if (currentPage >= 0 || currentPage < getChildCount()) {
			for (int i = 0; i < getChildCount(); i++) {
				if (i == currentPage) {
					((ImageView)getChildAt(i)).setImageResource(selectedResId);
				}
				else {
					((ImageView)getChildAt(i)).setImageResource(defaultResId);
				}
			}
		}
	}
	
	public void setPagePadding(int pPadding) {
		// Each inner side gets half the gap, so neighbours end up pPadding apart and the outer
		// edges get none. A gap of 10 gives the first dot 5 on the right, the last 5 on the left
		// and the middle dots 5 on both sides. A lone dot takes the first branch.
		int padding = pPadding/2;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (i == 0) {
				getChildAt(i).setPadding(0, 0, padding, 0);
			} else if (i == childCount - 1) {
				getChildAt(i).setPadding(padding, 0, 0, 0);
			} else {
				getChildAt(i).setPadding(padding, 0, padding, 0);
			}
		}
	}
}
