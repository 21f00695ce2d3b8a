/*
 * Opens the product page for a tapped item in the theme-pavilion grid, using the entry at the same
 * position in HomeFragment.categoryPromoteList. It starts with REQUEST_PRODUCT, so the quantity
 * returned updates the cart count.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 主题馆点击事件
 * 
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment home;

	CategoryItemClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items without a product_id, or a null list, are ignored.
		if (null != home.categoryPromoteList
				&& home.categoryPromoteList.get(position).getProduct_id() != null) {
			Intent intent = new Intent(home.getActivity(),
					ProductActivity.class);
			intent.putExtra("product_id",
					home.categoryPromoteList.get(position).getProduct_id());
			home.startActivityForResult(intent, home.REQUEST_PRODUCT);
		}
	}
}
