/*
 * Shows one row per category group, each holding a title and a nested ListView of that group's
 * products built by ActivitiesProductAdapter. Each nested list is resized to the height of all its
 * rows so it shows every product inside the outer list. Clicks on a nested row go through
 * ActivitiesGroupItemClickListener, which reads this adapter's package-private groups and listener
 * fields to turn the row into a product id for the callback. An optional color string tints every
 * category title.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.AlternateInfo;

import java.util.ArrayList;

public class ActivitiesGroupAdapter extends BaseAdapter {

	public interface ProductClickCallback {
		void onProductClick(String productId);
	}

	private String textColor;
	/**
	 * Receiver for product clicks; when it is null, clicks on product rows do nothing.
	 */
	ProductClickCallback listener = null;

	public class ActivitiesGroupViewHolder {
		private TextView categoryTitle;
		private ListView productList;
	}

	private Context context;
	ArrayList<AlternateInfo> groups;

	public ActivitiesGroupAdapter(Context context, ArrayList<AlternateInfo> groups, String textColor, ProductClickCallback listener) {
		this.context = context;
		this.groups = groups;
		this.textColor = textColor;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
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
		ActivitiesGroupViewHolder holder;
		if (convertView == null) {
			holder = new ActivitiesGroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activities_ptr_item, null);
			holder.productList = (ListView) convertView.findViewById(R.id.listview);
			holder.categoryTitle = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ActivitiesGroupViewHolder) convertView.getTag();
		}
		// A new product adapter is built on every bind, so a recycled row's nested list shows the
		// current group. The height is adjusted only after that, because the measurement reads the
		// new adapter's rows.
		holder.productList.setAdapter(new ActivitiesProductAdapter(context, groups.get(position).getList()));
		adjustListViewHeight(holder.productList);
		// The listener captures this group's position, so a click in the nested list is looked up
		// in groups.get(position).
		holder.productList.setOnItemClickListener(new ActivitiesGroupItemClickListener(this, position));
		if (textColor != null) {
			// textColor must be in a form Color.parseColor accepts, such as "#RRGGBB", or the call
			// throws. A null value leaves the layout's own color.
			holder.categoryTitle.setTextColor(Color.parseColor(textColor));
		}
		// The category name is framed by dashes, so "Snacks" becomes "------  Snacks  ------".
		holder.categoryTitle.setText(String.format("------  %s  ------", groups.get(position).getCategory_name()));
		return convertView;
	}

	// Sizes the list to the total height of its rows so that it shows every row without scrolling
	public static void adjustListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (null != listAdapter) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Each row is built fresh and measured with no size limit, so its natural height
				// is counted.
				View listViewItem = listAdapter.getView(i, null, listView);
				listViewItem.measure(0, 0);
				totalHeight += listViewItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows. For example, 3 rows of 100px with a 2px divider give
			// 300 + 2 * 2 = 304.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
}
