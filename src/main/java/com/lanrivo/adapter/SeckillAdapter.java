/*
 * Lists products in a timed sale. Each row shows the image, the name, the sale price and a
 * struck-through reference price, plus a status label. A single status value, fixed when the
 * adapter is built, chooses that label for all rows. Views are cached in a holder on first
 * inflation.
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
import com.galbenor.entity.ProductDetails;

import java.util.ArrayList;

public class SeckillAdapter extends BaseAdapter {
	private Context			context;
	private ArrayList<ProductDetails>	products;
	/**
	 * The value 1 and the value 0 each select their own label, and any other value selects a
	 * third.
	 */
	private int status;

	public class SeckillViewHolder {
		private TextView    name;
		private TextView    statusText;
		private TextView    referencePrice;
		private TextView    seckillPrice;
		private SimpleDraweeView    productImage;
	}

	public SeckillAdapter(Context context, ArrayList<ProductDetails> products, int status) {
		this.context = context;
		this.products = products;
		this.status = status;
		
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
		SeckillViewHolder holder;
		if (convertView == null) {
			holder = new SeckillViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_seckill, null);
			convertView.setTag(holder);
			holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.seckillPrice = (TextView) convertView.findViewById(R.id.tv_seckill_price);
			holder.referencePrice = (TextView) convertView.findViewById(R.id.tv_reference_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
		} else {
			holder = (SeckillViewHolder) convertView.getTag();
		}
		
		holder.productImage.setImageURI(Uri.parse(products.get(position).getGallery()));
		holder.name.setText(products.get(position).getName());
		holder.seckillPrice.setText("秒杀价：" + products.get(position).getSpecial_price());
		// setFlags replaces all of the paint's flags with the strike-through flag alone, and this
		// is repeated on every bind.
		holder.referencePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.referencePrice.setText(products.get(position).getReference_price());
		// For example, status 2 or -1 falls through to the last branch.
		if (status == 1) {
			holder.statusText.setText("抢购中");
		} else if (status == 0) {
			holder.statusText.setText("抢购结束");
		} else {
			holder.statusText.setText("即将开始");
		}
		
		return convertView;
	}
}
