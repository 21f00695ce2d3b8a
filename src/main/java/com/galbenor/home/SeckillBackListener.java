/*
 * Back-button click handler that finishes SeckillActivity and returns to the previous screen.
 */
package com.galbenor.home;

import android.view.View;

class SeckillBackListener implements View.OnClickListener {
    final SeckillActivity activity;

    SeckillBackListener(SeckillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
