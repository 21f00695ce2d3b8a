package com.lanrivo.adapter;

import android.view.View;

/**
 * Reports onRemove with the clicked view, position and product id.
 */
class CartRemoveClickListener implements View.OnClickListener{
	private final int position;
	final CartAdapter adapter;
	
	CartRemoveClickListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			// Looks up the product at click time, so the position indexes the adapter's current
			// list.
			adapter.listener.onRemove(v, position, adapter.products.get(position).getProduct_id());
		}
	}

}
