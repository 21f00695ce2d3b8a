/*
 * Closes the AddAddressActivity it was built with by calling finish() on it whenever the attached
 * view is clicked.
 */
package com.galbenor.home;

import android.view.View;

class AddAddressCloseListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressCloseListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
