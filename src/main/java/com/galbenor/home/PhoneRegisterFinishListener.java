/*
 * Click listener that closes PhoneRegisterActivity by calling finish on the activity given to its
 * constructor.
 */
package com.galbenor.home;

import android.view.View;

class PhoneRegisterFinishListener implements View.OnClickListener {
    final PhoneRegisterActivity activity;

    PhoneRegisterFinishListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
