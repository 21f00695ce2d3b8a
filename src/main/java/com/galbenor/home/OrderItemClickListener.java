/*
 * Opens the order detail screen for a tapped row of MyOrderActivity's order list.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    OrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // item positions are offset by one header row
        if (activity.orders != null) {
            // Rows whose order has no increment id are ignored. Otherwise the id goes to
            // OrderInfoActivity as orderId, started with request code 11 so MyOrderActivity
            // receives its result.
            if (activity.orders.get(i - 1).getIncrement_id() != null) {
                Intent intent = new Intent(activity, OrderInfoActivity.class);
                intent.putExtra("orderId", activity.orders.get(i - 1).getIncrement_id());
                activity.startActivityForResult(intent, 11);
            }
        }
    }
}
