/*
 * Binds a list of cart products to list rows, one row per product showing its image, name, price
 * and quantity. getView reuses a recycled row when one is passed in and reads the child views
 * cached in its tag when it was inflated, so findViewById runs only once per row view. A null
 * product list yields zero rows.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.entity.CartProduct;

import java.util.ArrayList;
import java.util.List;

public class CartProductAdapter extends BaseAdapter {

	private Context context = null;

	private List<CartProduct> products;

	public CartProductAdapter(Context context, ArrayList<CartProduct> products) {
		super();
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return null == products ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so rows are read straight from the products list by
		// index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CartProductHolder holder = null;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false gives the row the parent's layout
			// params without adding it; the holder is then cached in the tag for later reuse.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_cartproduct, parent, false);
			holder = new CartProductHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.qtyView = (TextView) convertView.findViewById(R.id.tv_qty);
			holder.imageView = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_product);
			convertView.setTag(holder);
		} else {
			holder = (CartProductHolder) convertView.getTag();
		}
		holder.imageView.setImageURI(Uri.parse(products.get(position)
				.getGallery()));
		holder.nameView.setText(products.get(position).getName());
		holder.priceView.setText(products.get(position).getPrice());
		// Quantity is shown with an x prefix, so a quantity of 3 reads x3.
		holder.qtyView.setText("x" + products.get(position).getQty());
		return convertView;
	}

	private class CartProductHolder {
		TextView nameView;
		TextView priceView;
		TextView qtyView;
		SimpleDraweeView imageView;
	}
}
