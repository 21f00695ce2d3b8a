/*
 * Opens TrackActivity for a tapped row of the order detail's track list.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final OrderInfoActivity activity;

    TrackItemClickListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.orderInfo != null) {
            // Position i indexes orderInfo's track list directly, with no header offset, matching
            // the TrackAdapter built from that same list. The row's track_id and order_id are
            // passed on, and no result is requested.
            if (activity.orderInfo.getTrack() != null) {
                Intent intent = new Intent(activity, TrackActivity.class);
                intent.putExtra("track_id", activity.orderInfo.getTrack().get(i).getTrack_id());
                intent.putExtra("order_id", activity.orderInfo.getTrack().get(i).getOrder_id());
                activity.startActivity(intent);
            }
        }
    }
}
