/*
 * Closes the ShareActivity it was built with by calling finish() on it when the view is clicked.
 */
package com.galbenor.home;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareCloseListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
