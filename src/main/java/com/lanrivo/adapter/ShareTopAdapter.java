/*
 * Lists ranking entries, each with an avatar loaded from the user's avatar URI, a name, an amount
 * and a description. Each row reuses a recycled view through a holder in the view tag and sets all
 * four fields on every bind, so no stale data carries over.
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
import com.galbenor.model.ShareTopModel;

import java.util.ArrayList;

public class ShareTopAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<ShareTopModel> items;

	public ShareTopAdapter(Context context, ArrayList<ShareTopModel> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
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

		ShareTopHolder holder;

		if (convertView == null) {
			holder = new ShareTopHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_sharetop, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_text);
			holder.avatar = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ShareTopHolder) convertView.getTag();
		}
		holder.avatar.setImageURI(Uri.parse(items.get(position).getUser_avatar()));
		holder.nameView.setText(items.get(position).getName());
		// The stored amount is divided by 100 and shown with the "x100元" suffix, so the number
		// counts units of 100. For example, an amount of 2500 shows 25 before the suffix.
		holder.amountView.setText(items.get(position).getAmount()/100 + "x100元");
		holder.descView.setText(items.get(position).getDesc());
		
		
		return convertView;
	}

	public class ShareTopHolder {
		private TextView nameView;
		private TextView amountView;
		private TextView descView;
		private SimpleDraweeView avatar;
	}
}
