package com.mivorio.dev650813.app768199;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The gallery's pager. activeItem is the page view being handled, cleared when a new page is
 * selected.
 */
public class PhotoViewPager extends ViewPager {
	View activeItem;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
