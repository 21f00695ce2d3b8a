/*
 * Renders each order as a list row with its creation time, status, first ordered item, a nested
 * list of tracking lines, a total line, and remind and review buttons whose taps go to an
 * OrderListener. Each bind builds a fresh TrackNoTimeAdapter over the order's track list, plus
 * fresh click listeners that carry the row position. Those listeners read the package-visible
 * listener and orders fields back from this adapter to find the order. Every view whose look
 * depends on the order is set in both branches of its condition, so recycled rows keep no stale
 * state.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.model.OrderModel;
import com.galbenor.ui.view.ListViewForScrollView;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May be null; each click listener checks it and does nothing when it is.
	 */
	OrderListener listener = null;
	ArrayList<OrderModel> orders;

	public OrderAdapter(Context context, ArrayList<OrderModel> orders,
			OrderListener listeners) {
		this.context = context;
		this.orders = orders;
		this.listener = listeners;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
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
		OrderHolder holder;
		if (convertView == null) {
			holder = new OrderHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_order, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.qtyView = (TextView) convertView.findViewById(R.id.tv_qty);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.tv_total);
			holder.remindView = (TextView) convertView
					.findViewById(R.id.tv_press);
			holder.reviewView = (TextView) convertView
					.findViewById(R.id.tv_evaluate);
			holder.productImage = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_product);
			holder.trackList = (ListViewForScrollView) convertView
					.findViewById(R.id.lv_track);
			holder.trackLine = convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		holder.timeView.setText(orders.get(position).getCreate_at());
		holder.statusView.setText(orders.get(position).getStatus());
		// Only the first item of an order is shown. An order with no items empties these four views.
		if (orders.get(position).getItems().size() > 0) {
			holder.priceView.setText(orders.get(position).getItems().get(0)
					.getPrice());
			holder.productImage.setImageURI(Uri.parse(orders.get(position)
					.getItems().get(0).getGallery()));
			holder.nameView.setText(orders.get(position).getItems().get(0)
					.getName());
			holder.qtyView.setText("x"
					+ orders.get(position).getItems().get(0).getQty());
		} else {
			holder.priceView.setText("");
			holder.productImage.setImageURI(null);
			holder.nameView.setText("");
			holder.qtyView.setText("");
		}

		// A null track list gives this nested adapter zero rows, because its getCount treats null
		// as empty.
		TrackNoTimeAdapter trackAdapter = new TrackNoTimeAdapter(context,
				orders.get(position).getTrack());
		holder.trackList.setAdapter(trackAdapter);

		// The separator line shows only when at least one track entry exists; a null list and an
		// empty list both hide it.
		if (null != orders.get(position).getTrack()
				&& orders.get(position).getTrack().size() != 0) {
			holder.trackLine.setVisibility(View.VISIBLE);
		} else {
			holder.trackLine.setVisibility(View.GONE);
		}

		// The format fills in the item count and the grand total, and Html.fromHtml turns the font
		// tag into styled text so only the amount shows in red. For example, 2 items and 99.00
		// read 共2件，实付：99.00, with 99.00 in red.
		holder.totalView.setText(Html.fromHtml(String.format(
				"共%s件，实付：<font color=\"red\">%s</font>", orders.get(position)
						.getTotal_item(), orders.get(position)
						.getGrand_total())));
		// The remind button is shown only for the status string "未付款". The click listener is
		// attached in every case, but a view set to GONE receives no taps.
		if ("未付款".equals(orders.get(position).getStatus())) {
			holder.remindView.setVisibility(View.VISIBLE);
		} else {
			holder.remindView.setVisibility(View.GONE);
		}
		holder.remindView.setOnClickListener(new OrderRemindListener(this,
				position));

		// getIsCanReview 0 shows an active yellow review button, 1 shows a gray finished label
		// with no background, and any other value hides it. OrderReviewListener repeats the 0
		// check, so taps on the finished label do nothing.
		if (orders.get(position).getIsCanReview() == 0) {
			// 可评论
			holder.reviewView.setText("评论");
			holder.reviewView.setTextColor(context.getResources().getColor(
					R.color.darkyellow));
			holder.reviewView.setBackgroundResource(R.drawable.btn_selector_yellow);
			holder.reviewView.setVisibility(View.VISIBLE);
		} else if (orders.get(position).getIsCanReview() == 1) {
			holder.reviewView.setText("评论完成");
			holder.reviewView.setTextColor(context.getResources().getColor(
					R.color.gray));
			holder.reviewView.setBackgroundResource(0);
			holder.reviewView.setVisibility(View.VISIBLE);
		} else {
			holder.reviewView.setVisibility(View.GONE);
		}
		holder.reviewView.setOnClickListener(new OrderReviewListener(this,
				position));
		// The listener is replaced on each bind so the nested list reports the track ids of the
		// order this row now shows.
		holder.trackList.setOnItemClickListener(new OrderTrackClickListener(
				this, position));
		return convertView;
	}

	/**
	 * Receives order actions. onRemind and onReview are given the order's increment id, and
	 * onTrackClick is given a track entry's track id and order id.
	 */
	public static interface OrderListener {
		public void onRemind(String increment_id);

		public void onReview(String order_id);

		public void onTrackClick(String track_id, String order_id);
	}

	public class OrderHolder {
		private TextView timeView;
		private TextView priceView;
		private TextView statusView;
		private TextView qtyView;
		private TextView nameView;
		private TextView totalView;

		private View trackLine;
		private TextView remindView;
		private TextView reviewView;
		private SimpleDraweeView productImage;
		private ListViewForScrollView trackList;
	}

}
