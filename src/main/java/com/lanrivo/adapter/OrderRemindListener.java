/*
 * Forwards a tap on an order row's remind button as the increment id of the order at the position
 * captured when the row was bound. Does nothing while the adapter has no listener.
 */
package com.lanrivo.adapter;

import android.view.View;

/**
 * 订单提醒
 */
class OrderRemindListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final int position;

    OrderRemindListener(OrderAdapter orderAdapter, int position) {
        adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (adapter.listener != null) {
            adapter.listener.onRemind(adapter.orders.get(position)
                    .getIncrement_id());
        }
    }
}
