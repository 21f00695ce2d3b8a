/*
 * Forwards a page click to the fragment's listener with the item at currentPosition - 1, the
 * loop-mode offset for the leading copy page, plus the unshifted currentPosition.
 */
package com.galbenor.circleviewpager;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	
	final CycleViewPager.CycleAdapter adapter;
	ItemClickListener(CycleViewPager.CycleAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		adapter.cycleViewPager.listener.onItemClick(adapter.cycleViewPager.items.get(adapter.cycleViewPager.currentPosition-1),
				adapter.cycleViewPager.currentPosition, view);
	}
}
