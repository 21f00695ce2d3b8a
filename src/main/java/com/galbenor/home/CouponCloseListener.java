/*
 * Click listener that closes its MyCouponActivity; it sets no result itself.
 */
package com.galbenor.home;

import android.view.View;

class CouponCloseListener implements View.OnClickListener {
    final MyCouponActivity activity;

    CouponCloseListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
