/*
 * Forwards a tap on an order row's review button to the adapter's listener with that order's
 * increment id. It does so only when a listener is set and the order's review flag is 0; a flag of
 * 1 or any other value is ignored.
 */
package com.lanrivo.adapter;

import android.view.View;

/**
 * 订单评价
 */
class OrderReviewListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final int position;

    OrderReviewListener(OrderAdapter orderAdapter, int position) {
        adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (adapter.listener != null
                && adapter.orders.get(position).getIsCanReview() == 0) { // 可以评论才行
            adapter.listener.onReview(adapter.orders.get(position)
                    .getIncrement_id());
        }
    }
}
