/*
 * Opens the product page for a tapped item in the promoted grid, using the entry at the same
 * position in HomeFragment.promoteList. It starts with REQUEST_PRODUCT, so
 * HomeFragment.onActivityResult can update the cart count from the returned quantity.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 精选商品点击事件
 * 
 */
class PromoteItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment home;

	PromoteItemClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Entries without a product_id are ignored.
		if (null != home.promoteList
				&& home.promoteList.get(position).getProduct_id() != null) {
			Intent intent = new Intent(home.getActivity(),
					ProductActivity.class);
			intent.putExtra("product_id",
					home.promoteList.get(position).getProduct_id());
			home.startActivityForResult(intent, home.REQUEST_PRODUCT);
		}
	}
}
