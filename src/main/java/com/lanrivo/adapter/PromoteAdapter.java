/*
 * Grid adapter for promoted products. Each cell shows the product and country-flag images,
 * manufacture description, name, an optional discount badge and a sold-out mark. It also shows the
 * price split into whole and fractional parts and a struck-through reference price. Cells are
 * recycled through a ProductViewHolder stored in the view's tag.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.entity.Promote;

import java.util.ArrayList;

public class PromoteAdapter extends BaseAdapter {
	/** the context used to inflate the item views **/
	private Context context;
	
	/* the promoted products to show */
	private ArrayList<Promote> promotes;
	
	public PromoteAdapter(Context context, ArrayList<Promote> promotes) {
		this.context = context;
		this.promotes = promotes;
	}

	@Override
	public int getCount() {
		// The list must be non-null; there is no empty fallback here.
		return promotes.size();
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
		ProductViewHolder holder = null;
		if(convertView == null) {
			holder = new ProductViewHolder();
			// Inflated with no parent, so the layout root's own layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_product, null);
			// Tagging before the lookups works because the same holder object is filled in
			// afterwards.
			convertView.setTag(holder);
            holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
            holder.countryImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_country);
            holder.manufactureDescription = (TextView) convertView.findViewById(R.id.tv_description_of_manufacture);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.pricePointView = (TextView) convertView.findViewById(R.id.tv_price_point);
            holder.discountView = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.referencePriceView = (TextView) convertView.findViewById(R.id.tv_reference_price);
            holder.selloutView = (TextView) convertView.findViewById(R.id.tv_sellout);
		}  else {
            holder = (ProductViewHolder) convertView.getTag();
        }
		
		holder.productImage.setImageURI(Uri.parse(promotes.get(position).getGallery()));
		
		// The country code is formatted into the flag file name on the shop's media path.
		holder.countryImage.setImageURI(Uri.parse(String.format("http://www.shop.example/media/countries/flag_%s.png", promotes.get(position).getCountry_of_manufacture())));
		holder.manufactureDescription.setText(promotes.get(position).getDescription_of_manufacture());
		holder.nameView.setText(promotes.get(position).getName());
		
		// A null or empty discount hides the badge with INVISIBLE, which keeps its space in the
		// cell.
		if(promotes.get(position).getDiscount() != null && !"".equals(promotes.get(position).getDiscount())) {
			holder.discountView.setText(promotes.get(position).getDiscount());
			holder.discountView.setVisibility(View.VISIBLE);
		} else {
			holder.discountView.setVisibility(View.INVISIBLE);
		}
		
		// Inventory 0 shows the sold-out mark; otherwise GONE removes it from the layout.
		if(promotes.get(position).getInventory() == 0) {
			holder.selloutView.setVisibility(View.VISIBLE);
		} else {
			holder.selloutView.setVisibility(View.GONE);
		}
		
		// Splits on a literal dot, escaped because split takes a regex: "12.50" gives "￥12" and
		// ".50", while "12" or "1.2.3" show the whole string with an empty fraction.
		String[] price = promotes.get(position).getPrice().split("\\.");
		if(price.length == 2) {
			holder.priceView.setText("￥" + price[0]);
			holder.pricePointView.setText("." + price[1]);
		} else {
			holder.priceView.setText("￥" + promotes.get(position).getPrice());
			holder.pricePointView.setText("");
		}

		// Set on every bind, so recycled cells keep the strike-through.
		holder.referencePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.referencePriceView.setText(promotes.get(position).getReference_price());
		
		return convertView;
	}
	
	/**
	 * Child views looked up once per inflated cell.
	 */
	public class ProductViewHolder {
		private SimpleDraweeView productImage;
		private SimpleDraweeView countryImage;
		private TextView manufactureDescription;
		private TextView nameView;
		private TextView priceView;
		private TextView pricePointView;
		private TextView discountView;
		private TextView referencePriceView;
		private TextView selloutView;
	}
}
