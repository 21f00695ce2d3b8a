/*
 * Back-button click handler that finishes RefundActivity and returns to the previous screen.
 */
package com.galbenor.home;

import android.view.View;

class RefundBackListener implements View.OnClickListener {
    final RefundActivity activity;

    RefundBackListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
