/*
 * Click handler for a cart row's checkbox. It sets the box to the opposite of its current state,
 * then reports that state, the row position and the product's item id to the adapter's listener
 * when one is set.
 */
package com.lanrivo.adapter;

import android.view.View;

class CartCheckClickListener implements View.OnClickListener {
	private final int position;
	private final CartAdapter.ViewHolder holder;
	final CartAdapter adapter;
	
	CartCheckClickListener(CartAdapter adapter, CartAdapter.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	    holder.checkBox.setChecked(!holder.checkBox.isChecked());

	    if(adapter.listener != null) {
		    adapter.listener.onCheckChanged(position, holder.checkBox.isChecked(), adapter.products.get(position).getItem_id());
	    }
	}

}
