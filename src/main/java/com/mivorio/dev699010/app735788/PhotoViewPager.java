package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager, one photo a page.
 */
public class PhotoViewPager extends ViewPager {
	/**
	 * The two-argument constructor lets layouts inflate the pager from XML.
	 */
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
