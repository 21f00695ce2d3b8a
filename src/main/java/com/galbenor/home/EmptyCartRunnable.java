/*
 * Posted by updateCustomer when it gets no id. It reports a cart count of zero and shows the
 * empty-cart layout in place of the list.
 */
package com.galbenor.home;

import android.view.View;

class EmptyCartRunnable implements Runnable {

	final CartFragment fragment;

	EmptyCartRunnable(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.callback.updateCartCount(0);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		fragment.listLayout.setVisibility(View.GONE);
	}

}
