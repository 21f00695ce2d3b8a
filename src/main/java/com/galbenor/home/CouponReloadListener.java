/*
 * Click listener that only forwards to MyCouponActivity.showExchangeDialog; this class loads no
 * data.
 */
package com.galbenor.home;

import android.view.View;

/**
 * Title-bar right button: opens the redeem-code dialog.
 */
class CouponReloadListener implements View.OnClickListener {
    final MyCouponActivity activity;

    CouponReloadListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExchangeDialog();
    }
}
