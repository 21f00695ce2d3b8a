/*
 * Opens RefundActivity for the order shown in OrderInfoActivity.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class RefundClickListener implements View.OnClickListener {
    final OrderInfoActivity activity;

    RefundClickListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until orderInfo has loaded with a grand total. The order id passed on
        // comes from OrderInfoActivity's own launching intent, with request code 100.
        if (activity.orderInfo != null) {
            if (activity.orderInfo.getGrand_total() != null) {
                Intent intent = new Intent(activity, RefundActivity.class);
                intent.putExtra("orderId", activity.getIntent().getStringExtra("orderId"));
                activity.startActivityForResult(intent, 100);
            }
        }
    }
}
