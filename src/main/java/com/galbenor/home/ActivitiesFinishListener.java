/*
 * Click listener that closes the ActivitiesActivity it was built with by calling finish on it.
 */
package com.galbenor.home;

import android.view.View;

class ActivitiesFinishListener implements View.OnClickListener {
    final ActivitiesActivity activity;

    ActivitiesFinishListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
