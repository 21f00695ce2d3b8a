/*
 * Back-button click handler that finishes ReviewActivity and returns to the previous screen.
 */
package com.galbenor.home;

import android.view.View;

class ReviewBackListener implements View.OnClickListener {
    final ReviewActivity activity;

    ReviewBackListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
