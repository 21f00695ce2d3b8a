/*
 * Closes the ShippingMethodActivity it was built with by calling finish() on it when the back view
 * is clicked.
 */
package com.galbenor.home;

import android.view.View;

class ShippingBackListener implements View.OnClickListener {
    final ShippingMethodActivity activity;

    ShippingBackListener(ShippingMethodActivity shippingMethodActivity) {
        this.activity = shippingMethodActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
