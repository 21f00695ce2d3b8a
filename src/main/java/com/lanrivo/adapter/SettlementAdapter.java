/*
 * Lists the rows of a settlement summary, each with a title and an amount, and an optional freight
 * icon on every row. The constructor drops the final entry of the given list, and the remaining
 * entries are shown with some titles renamed.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.entity.CartTotals;

import java.util.ArrayList;

public class SettlementAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<CartTotals> totals;
	private boolean showFreight = false;

	public SettlementAdapter(Context context, ArrayList<CartTotals> totals,
			boolean showFreight) {
		super();
		this.showFreight = showFreight;
		this.context = context;
		this.totals = totals;

		//去除最后一个
		this.totals.remove(totals.size() -1);
	}

	@Override
	public int getCount() {
		return null == totals ? 0 : totals.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		SettlementHolder holder;

		if (convertView == null) {
			holder = new SettlementHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_settlement, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.freightIcon = (ImageView) convertView
					.findViewById(R.id.iv_freight);
			convertView.setTag(holder);

		} else {
			holder = (SettlementHolder) convertView.getTag();
		}
		holder.titleView.setText(totals.get(position).getTitle());
		holder.amountView.setText(totals.get(position).getAmount());

		// Titles containing "小计" are shown as "商品总额", and titles containing "折扣" as "代金券折扣". If a
		// title contains both, the second check runs last and its text wins.
		if(totals.get(position).getTitle().contains("小计")){
			holder.titleView.setText("商品总额");
		}
		if(totals.get(position).getTitle().contains("折扣")){
			holder.titleView.setText("代金券折扣");
		}

		if(showFreight){
			holder.freightIcon.setVisibility(View.VISIBLE);
		}else{
			holder.freightIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class SettlementHolder {
		private TextView titleView;
		private TextView amountView;
		private ImageView freightIcon;
	}
}
