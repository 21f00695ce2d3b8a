/*
 * Shows product reviews as rows with the reviewer's picture, name, date, text and an optional
 * follow-up text. The hideTime flag, fixed at construction, hides the date and suppresses the
 * follow-up block on every row. Rows reuse recycled views through a holder kept in the view tag.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.model.ReviewInfo;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {

	private Context context = null;

	private List<ReviewInfo> reviews;

	/**
	 * When true, rows show neither the creation time nor any appended review.
	 */
	private boolean hideTime = false;

	public ReviewAdapter(Context context, ArrayList<ReviewInfo> reviews,
			boolean hideTime) {
		super();
		this.context = context;
		this.reviews = reviews;
		this.hideTime = hideTime;
	}

	@Override
	public int getCount() {
		return null == reviews ? 0 : reviews.size();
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

		ReviewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_review, parent, false);
			holder = new ReviewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_review_name);
			holder.createdView = (TextView) convertView
					.findViewById(R.id.tv_review_created_at);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_review_detail);
			holder.picture = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_pic);
			holder.appendView = (TextView) convertView
					.findViewById(R.id.tv_review_append_detail);
			holder.appendLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_layout);
			convertView.setTag(holder);
		} else {
			holder = (ReviewHolder) convertView.getTag();
		}
		holder.picture.setImageURI(Uri.parse(reviews.get(position)
				.getCustomer_img_url()));
		holder.nameView.setText(reviews.get(position).getReview_name());
		holder.createdView.setText(reviews.get(position).getReview_created_at());
		holder.detailView.setText(reviews.get(position).getReview_detail());

		// This only hides the date; because hideTime never changes for this adapter, no row needs
		// it made visible again.
		if (hideTime) {
			holder.createdView.setVisibility(View.GONE);
		}

		// The follow-up block appears only when hideTime is false and the appended text is neither
		// null nor empty. Every other case sets it to GONE, which also clears the state left on a
		// recycled row; for example, a review whose appended text is "" stays hidden.
		if (!hideTime
				&& reviews.get(position).getReview_append_detail() != null
				&& !"".equals(reviews.get(position).getReview_append_detail())) {
			holder.appendLayout.setVisibility(View.VISIBLE);
			holder.appendView.setText(reviews.get(position)
					.getReview_append_detail());
		} else {
			holder.appendLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ReviewHolder {
		TextView nameView;
		TextView createdView;
		TextView detailView;
		TextView appendView;
		LinearLayout appendLayout;
		SimpleDraweeView picture;
	}
}
