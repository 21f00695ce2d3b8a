/*
 * Lists reasons as single text rows and marks one of them: the row whose position equals the
 * selectedIndex given at construction is drawn black and all other rows gray. An index outside the
 * list, such as -1, leaves every row gray. The index has no setter, so showing a new selection
 * needs a new adapter.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.Reason;

import java.util.ArrayList;

public class ReasonAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<Reason> reasons;
	private int selectedIndex;

	public ReasonAdapter(Context context, ArrayList<Reason> reasons,
			int selectedIndex) {
		super();
		this.context = context;
		this.reasons = reasons;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return null == this.reasons ? 0 : this.reasons.size();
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
		ReasonHolder holder;
		if (convertView == null) {
			holder = new ReasonHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.text_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_reason);
			convertView.setTag(holder);
		} else {
			holder = (ReasonHolder) convertView.getTag();
		}
		holder.nameView.setText(reasons.get(position).getName());
		// Both colors are set explicitly so a recycled row that was once the selected one turns
		// gray again when it shows another reason.
		if (selectedIndex == position) {
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.black));
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.gray));
		}
		return convertView;
	}

	public class ReasonHolder {
		private TextView nameView;
	}
}
