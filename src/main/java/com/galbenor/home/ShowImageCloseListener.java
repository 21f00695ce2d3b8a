/*
 * Closes the ShowImageActivity it was built with by calling finish() on it when the view is
 * clicked.
 */
package com.galbenor.home;

import android.view.View;

class ShowImageCloseListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ShowImageCloseListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
