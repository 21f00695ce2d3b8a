/*
 * Binds promoted products to the rows of a nested list. Each row shows the product image, a
 * country flag, a manufacture description, the name, and a price split into a whole part and a
 * fractional part. The image switches sides from row to row. Views are cached in a holder tag on
 * first inflation and reused when a row is recycled.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.entity.Promote;
import com.lanrivo.util.DisplayUtils;

import java.util.ArrayList;

public class ActivitiesProductAdapter extends BaseAdapter {
	private Context		context;
	private ArrayList<Promote>	products;

	public class ActivitiesProductViewHolder {
		private TextView    manufactureDescription;
		private TextView    name;
		private TextView    price;
		private TextView    pricePoint;
		private SimpleDraweeView     countryFlag;
		private SimpleDraweeView     productImage;
		private LinearLayout productLayout;
	}

	public ActivitiesProductAdapter(Context context, ArrayList<Promote> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		// The list must not be null, since its size is read directly.
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivitiesProductViewHolder holder;
		if (convertView == null) {
			holder = new ActivitiesProductViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activities_ptr_item2, null);
			// Setting the tag before the lookups works because the tag is the same holder object
			// whose fields are filled next.
			convertView.setTag(holder);
			holder.productLayout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
			holder.countryFlag = (SimpleDraweeView) convertView.findViewById(R.id.iv_country);
			holder.manufactureDescription = (TextView) convertView.findViewById(R.id.tv_description_of_manufacture);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.pricePoint = (TextView) convertView.findViewById(R.id.tv_price_point);
		} else {
			holder = (ActivitiesProductViewHolder) convertView.getTag();
		}
		// Odd rows put the image on the left, even rows on the right
		if (position % 2 == 1) {
			// Both branches set both rules, because a recycled row may come from a row of the
			// other parity and would otherwise keep its old placement.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.productImage.getLayoutParams();
			// Passing 0 as the anchor removes ALIGN_PARENT_RIGHT, so the image falls back to the
			// left edge.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			holder.productImage.setLayoutParams(layoutParams);
			
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.productLayout.getLayoutParams();
			layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.iv_product);
			// The margin is cleared here because a recycled even row carries the 140dp right
			// margin.
			layoutParams2.rightMargin = 0;
			holder.productLayout.setLayoutParams(layoutParams2);
		} else {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.productImage.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			holder.productImage.setLayoutParams(layoutParams);
			
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.productLayout.getLayoutParams();
			layoutParams2.addRule(RelativeLayout.RIGHT_OF, 0);
			// On even rows the text block keeps 140dp clear on the right for the image, converted
			// to pixels for the screen density.
			layoutParams2.rightMargin = DisplayUtils.dipToPx(context, 140.0F);
			holder.productLayout.setLayoutParams(layoutParams2);
		}
		
		holder.productImage.setImageURI(Uri.parse(products.get(position).getGallery()));
		// The flag image address is a fixed template with the product's country of manufacture
		// value placed into it.
		holder.countryFlag.setImageURI(Uri.parse(String.format("http://www.shop.example/media/countries/flag_%s.png", products.get(position).getCountry_of_manufacture())));
		holder.manufactureDescription.setText(products.get(position).getDescription_of_manufacture());
		holder.name.setText(products.get(position).getName());
		// split takes a regex, so the dot is escaped; an unescaped "." would match every
		// character. For example, "128.50" becomes "128" and ".50".
		String[] prices = products.get(position).getPrice().split("\\.");
		if (prices.length == 2) {
			holder.price.setText(prices[0]);
			holder.pricePoint.setText("." + prices[1]);
		} else {
			// A price with no dot, or with more than one, is shown whole with an empty fractional
			// part. For example, "99" shows "99" and "".
			holder.price.setText(products.get(position).getPrice());
			holder.pricePoint.setText("");
		}
		
		return convertView;
	}

}
