/*
 * List adapter for shipping options that shows carrier, price and method title per row, with
 * unavailable methods on a gray background. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.entity.ShippingMethod;

import java.util.ArrayList;

public class ShippingMethodAdapter extends BaseAdapter {
	/** the context used to inflate the item views **/
	private Context context;
	
	/* the shipping methods to show */
	private ArrayList<ShippingMethod> methods;
	
	public ShippingMethodAdapter(Context context, ArrayList<ShippingMethod> methods) {
		this.context = context;
		this.methods = methods;
	}

	@Override
	public int getCount() {
		// The list must be non-null; there is no empty fallback here.
		return methods.size();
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
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the layout root's own layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_shippingmethod, null);
            holder.carrierView = (TextView) convertView.findViewById(R.id.tv_carrier_title);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.methodView = (TextView) convertView.findViewById(R.id.tv_method_title);
			convertView.setTag(holder);
		}  else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		holder.carrierView.setText(methods.get(position).getCarrier_title());
		holder.priceView.setText(methods.get(position).getPrice());
		holder.methodView.setText(methods.get(position).getMethod_title());
		
		// Available 0 gets gray and any other value white; both branches set a color, so a
		// recycled row never keeps the previous row's background.
		if(methods.get(position).getAvailable() == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_Gray));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		return convertView;
	}
	
	/**
	 * Child views looked up once per inflated row.
	 */
	public class ViewHolder {
		private TextView carrierView;
		private TextView priceView;
		private TextView methodView;
	}
	
}
