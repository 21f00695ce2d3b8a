/*
 * Click handler for a cart row's minus button that reports onSubtract with the product id only
 * while the quantity shown in peopleNumView is above 1.
 */
package com.lanrivo.adapter;

import android.view.View;

class CartSubtractClickListener implements View.OnClickListener{
	final CartAdapter adapter;
	private final CartAdapter.ViewHolder holder;
	private final int position;
	
	CartSubtractClickListener(CartAdapter adapter, CartAdapter.ViewHolder holder, int position) { 
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Throws NumberFormatException if that text is not a plain integer.
		if(Integer.parseInt(holder.peopleNumView.getText().toString()) > 1) {
			if(adapter.listener != null) {
		         adapter.listener.onSubtract(adapter.products.get(position).getProduct_id());
			}
		}
	}
}
