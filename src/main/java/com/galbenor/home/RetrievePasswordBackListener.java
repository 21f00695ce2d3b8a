/*
 * Back-button click handler that finishes RetrievePasswordActivity without submitting anything.
 */
package com.galbenor.home;

import android.view.View;

class RetrievePasswordBackListener implements View.OnClickListener {

    final RetrievePasswordActivity activity;

    RetrievePasswordBackListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
