/*
 * Restyles the two address tabs whenever the pager settles on a new page, so the tab for the
 * current page stands out. It holds the owning activity and works directly on its viewPager,
 * cursor and tab views. The scroll callbacks do nothing.
 */
package com.galbenor.home;

import android.support.v4.view.ViewPager;

import com.galbenor.R;

class AddAddressPageListener implements ViewPager.OnPageChangeListener {
	final AddAddressActivity activity;

	AddAddressPageListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.viewPager.requestLayout();
		activity.moveCursor(position);
		// Page 0 highlights mainlandTab and every other index highlights hkTab. The active tab
		// gets darkyellow at size 17 (sp, TextView's default unit), and the other gets black at
		// 15.
		if (position == 0) {
			activity.mainlandTab.setTextColor(activity.getResources().getColor(
						R.color.darkyellow));
			activity.mainlandTab.setTextSize(17);
			activity.hkTab.setTextColor(activity.getResources().getColor(R.color.black));
			activity.hkTab.setTextSize(15);
		} else {
			activity.mainlandTab.setTextColor(activity.getResources().getColor(
						R.color.black));
			activity.mainlandTab.setTextSize(15);
			activity.hkTab.setTextColor(activity.getResources().getColor(
						R.color.darkyellow));
			activity.hkTab.setTextSize(17);
		}
	}
}
