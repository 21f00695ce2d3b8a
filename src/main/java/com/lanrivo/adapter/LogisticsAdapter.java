/*
 * Lists logistics steps, one row each, with the step text, its time and a dot image. The first row
 * is drawn in black with the plain dot and every later row in gray with the gray dot, so position
 * 0 of the list is the one marked out. Rows reuse recycled views through a holder cached in the
 * view tag.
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
import com.galbenor.model.LogisticsInfo;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	private Context context = null;

	private List<LogisticsInfo> logistics;

	public LogisticsAdapter(Context context, ArrayList<LogisticsInfo> logistics) {
		super();
		this.context = context;
		this.logistics = logistics;
	}

	@Override
	public int getCount() {
		return null == logistics ? 0 : logistics.size();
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

		LogisticsHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_logistics, parent, false);
			holder = new LogisticsHolder();
			holder.contextView = (TextView) convertView
					.findViewById(R.id.tv_context);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.dotView = (ImageView) convertView.findViewById(R.id.iv_dot);
			convertView.setTag(holder);
		} else {
			holder = (LogisticsHolder) convertView.getTag();
		}
		holder.contextView.setText(logistics.get(position).getContext());
		holder.timeView.setText(logistics.get(position).getFtime());
		// Both branches set the color and the image because a recycled view may still carry the
		// other style. For example, a row view first used at position 0 and reused at position 4
		// must turn gray again.
		if (position == 0) {// 第一个,需要设置颜色
			holder.contextView.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.dotView.setImageResource(R.drawable.dot);
		} else {
			holder.contextView.setTextColor(context.getResources().getColor(
					R.color.gray));
			holder.dotView.setImageResource(R.drawable.graydot);
		}
		return convertView;
	}

	private class LogisticsHolder {
		TextView contextView;
		TextView timeView;
		ImageView dotView;
	}
}
