package com.lanrivo.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps in an order's nested track list.
 */
class OrderTrackClickListener implements AdapterView.OnItemClickListener {
    final OrderAdapter adapter;
    private final int position;

    OrderTrackClickListener(OrderAdapter orderAdapter, int position) {
        adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
        if (adapter.listener != null) {
            // row is the tapped row in the nested list. It indexes the same getTrack() list that
            // TrackNoTimeAdapter displays.
            adapter.listener.onTrackClick(adapter.orders.get(position)
                    .getTrack().get(row).getTrack_id(), adapter.orders.get(position)
                    .getTrack().get(row).getOrder_id());
        }
    }
}
