/*
 * Closes the TrackActivity it was built with by calling finish() on it when the view is clicked.
 */
package com.galbenor.home;

import android.view.View;

class TrackCloseListener implements View.OnClickListener {
    final TrackActivity activity;

    TrackCloseListener(TrackActivity trackActivity) {
        this.activity = trackActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
