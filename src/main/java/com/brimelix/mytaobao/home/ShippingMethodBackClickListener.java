/*
 * Back button handler for the shipping-method screen; it finishes without setting a result.
 */
package com.brimelix.mytaobao.home;

import android.view.View;

class ShippingMethodBackClickListener implements View.OnClickListener {
	final ShippingMethodActivity activity;

	ShippingMethodBackClickListener(ShippingMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
