/*
 * Keeps the two seckill tab headers matched to the product pager: when a page is selected, its tab
 * gets the darkyellow background and the other tab turns black.
 */
package com.galbenor.home;

import android.support.v4.view.ViewPager;

import com.galbenor.R;

class SeckillPageChangeListener implements ViewPager.OnPageChangeListener {

    final SeckillActivity activity;

    SeckillPageChangeListener(SeckillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int selected) {
        // Page 0 is the selling tab; any other index, not only 1, highlights the pre-sale tab.
        if (selected == 0) {
            activity.soldingLayout.setBackgroundColor(activity.getResources().getColor(R.color.darkyellow));
            activity.preSaleLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
        } else {
            activity.preSaleLayout.setBackgroundColor(activity.getResources().getColor(R.color.darkyellow));
            activity.soldingLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
