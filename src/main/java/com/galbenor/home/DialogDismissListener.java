/*
 * Click listener that dismisses MyCouponActivity's dialog, so that dialog must already exist when
 * the click arrives.
 */
package com.galbenor.home;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MyCouponActivity activity;

    DialogDismissListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
