/*
 * Lets a tap on a row of the shipping list choose that method.
 */
package com.galbenor.home;

import android.view.View;
import android.widget.AdapterView;

import com.galbenor.entity.ShippingMethod;

class ShippingMethodItemClickListener implements AdapterView.OnItemClickListener {
    final ShippingMethodActivity activity;

    ShippingMethodItemClickListener(ShippingMethodActivity shippingMethodActivity) {
        this.activity = shippingMethodActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap counts only after the list has loaded and only if the method's available flag
        // equals 1; any other value ignores it. position indexes shippingMethods directly, so that
        // list must match the adapter's rows.
        if (this.activity.shippingMethods != null && ((ShippingMethod) this.activity.shippingMethods.get(position)).getAvailable() == 1) {
            this.activity.setShippingMethod(((ShippingMethod) this.activity.shippingMethods.get(position)).getCode());
        }
    }
}
