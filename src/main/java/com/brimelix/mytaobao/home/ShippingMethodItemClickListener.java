/*
 * Saves the tapped shipping method by passing its code to setShippingMethod; row positions are
 * used directly as indexes into activity.shippingMethods.
 */
package com.brimelix.mytaobao.home;

import android.view.View;
import android.widget.AdapterView;

class ShippingMethodItemClickListener implements AdapterView.OnItemClickListener {
	final ShippingMethodActivity activity;

	ShippingMethodItemClickListener(ShippingMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only a method whose available value is 1 can be chosen.
		if (activity.shippingMethods != null && activity.shippingMethods.get(position).getAvailable() == 1) {
			activity.setShippingMethod(activity.shippingMethods.get(position).getCode());
		}
	}
}
