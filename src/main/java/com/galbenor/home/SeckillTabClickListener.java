/*
 * Switches the seckill pager when a tab header is tapped: the selling tab shows page 0 and the
 * pre-sale tab shows page 1. The tapped tab turns darkyellow and the other turns black.
 */
package com.galbenor.home;

import android.view.View;

import com.galbenor.R;

class SeckillTabClickListener implements View.OnClickListener {

    final SeckillActivity activity;

    SeckillTabClickListener(SeckillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // These colors use the same pairing as SeckillPageChangeListener, so tapping a tab and
            // swiping the pager leave the headers in the same state.
            case R.id.ll_SOLDING:
                activity.productPager.setCurrentItem(0);
                activity.soldingLayout.setBackgroundColor(activity.getResources().getColor(R.color.darkyellow));
                activity.preSaleLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
                break;
            case R.id.ll_PRE_SALE:
                activity.productPager.setCurrentItem(1);
                activity.preSaleLayout.setBackgroundColor(activity.getResources().getColor(R.color.darkyellow));
                activity.soldingLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
