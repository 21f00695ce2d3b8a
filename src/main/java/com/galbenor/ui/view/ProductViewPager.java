/*
 * ViewPager whose paging can be switched off and whose touch interception swallows two runtime
 * exceptions. scrollTo is dropped while paging is disabled, which freezes the scroll position.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProductViewPager extends ViewPager {

	private boolean scrollEnabled = true;
	
	public ProductViewPager(Context context) {
		super(context);
	}

	public ProductViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// An IllegalArgumentException or ArrayIndexOutOfBoundsException from the base class
		// becomes false, leaving the event to the children.
		try {
			return super.onInterceptTouchEvent(e);
		} catch (IllegalArgumentException ex) {

		} catch (ArrayIndexOutOfBoundsException ex) {

		}
		return false;
	}
	
	public void setPagingEnabled(boolean enabled){
		scrollEnabled = enabled;
	}
	
	public boolean isPagingEnabled(){
		return scrollEnabled;
	}
	
	@Override
	public void scrollTo(int x, int y) {
		if(scrollEnabled){
			super.scrollTo(x, y);
		}
	}

}
