/*
 * Click listener that closes MyOrderActivity by calling finish on the activity it was given.
 */
package com.galbenor.home;

import android.view.View;

class OrderFinishListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderFinishListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
