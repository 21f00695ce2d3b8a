/*
 * Click listener that closes its AboutUsActivity by calling finish on every click.
 */
package com.galbenor.home;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    FinishClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
