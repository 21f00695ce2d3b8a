/*
 * Click listener that closes PayActivity by calling finish on the activity it holds.
 */
package com.galbenor.home;

import android.view.View;

class PayFinishListener implements View.OnClickListener {
    final PayActivity activity;

    PayFinishListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
