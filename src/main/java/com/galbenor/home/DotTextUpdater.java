/*
 * Runnable posted by UserFragment.setDotText. With a non-null, non-empty customer id it requests
 * the coupon count, and the reply's handler then sets the badge. Otherwise it hides the badge at
 * once.
 */
package com.galbenor.home;

import android.view.View;

class DotTextUpdater implements Runnable {
	final UserFragment fragment;
	private final String customerId;

	DotTextUpdater(UserFragment fragment, String customerId) {
		this.fragment = fragment;
		this.customerId = customerId;
	}

	@Override
	public void run() {
		if (customerId != null && !"".equals(customerId)){
			fragment.loadCouponCount(customerId);
		} else {
			fragment.dotText.setVisibility(View.GONE);
		}
	}

}
