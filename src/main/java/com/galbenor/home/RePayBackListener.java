/*
 * Back-button click handler that finishes RePayActivity and returns to the previous screen.
 */
package com.galbenor.home;

import android.view.View;

class RePayBackListener implements View.OnClickListener {
    final RePayActivity activity;

    RePayBackListener(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
