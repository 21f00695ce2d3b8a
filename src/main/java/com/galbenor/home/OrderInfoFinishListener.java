/*
 * Click listener that closes OrderInfoActivity by calling finish on the activity passed to its
 * constructor.
 */
package com.galbenor.home;

import android.view.View;

class OrderInfoFinishListener implements View.OnClickListener {
    final OrderInfoActivity activity;

    OrderInfoFinishListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
