/*
 * Routes a tap on the special-sale list using the homeModel.getTejia() entry at the same position.
 * A non-empty web template URL opens an H5Activity carrying share data. Otherwise the entry's
 * category leads to an activity list, a template list or a category listing.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 帅品特卖点击事件
 * 
 */
class SpecialItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment home;

	SpecialItemClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The web template wins over the category. Nothing happens while homeModel is null.
		if (null != home.homeModel
				&& null != home.homeModel.getTejia().get(position)
						.getWebtplurl()
				&& !"".equals(home.homeModel.getTejia().get(position)
						.getWebtplurl())) {
			Intent intent = new Intent(home.getActivity(), H5Activity.class);
			intent.putExtra("title", home.homeModel.getTejia().get(position)
					.getWebtplname());
			// The customer id is appended with "&", so the URL is expected to carry a query
			// already. Without a login the suffix is "&user_id=" with nothing after it.
			intent.putExtra("url", home.homeModel.getTejia().get(position)
					.getWebtplurl()
					+ "&user_id="
					+ home.prefs.getString("customerId", ""));
			intent.putExtra("sharetitle", home.homeModel.getTejia()
					.get(position).getShareTitle());
			intent.putExtra("text", home.homeModel.getTejia().get(position)
					.getShareDescription());
			intent.putExtra("imageUrl", home.homeModel.getTejia().get(position)
					.getShareImage());
			intent.putExtra("shareurl", home.homeModel.getTejia().get(position)
					.getShareUrl());
			home.startActivity(intent);
		} else if (null != home.homeModel
				&& home.homeModel.getTejia().get(position).getCategory_id() != null) {
			if (home.homeModel.getTejia().get(position).getActivity_name() != null
					&& !"".equals(home.homeModel.getTejia().get(position)
							.getActivity_name())) {
				Intent intent = new Intent(home.getActivity(),
						Activities1Activity.class);
				intent.putExtra("title", home.homeModel.getTejia()
						.get(position).getTitle());
				intent.putExtra("activity_name", home.homeModel.getTejia()
						.get(position).getActivity_name());
				home.startActivity(intent);
			} else if (1 == home.homeModel.getTejia().get(position)
					.getTemplate_id()) {
				Intent intent = new Intent(home.getActivity(),
						ActivitiesActivity.class);
				intent.putExtra("category_id", home.homeModel.getTejia()
						.get(position).getCategory_id());
				home.startActivity(intent);
			} else {
				Intent intent = new Intent(home.getActivity(),
						ProductClassifyActivity.class);
				intent.putExtra("category_id", home.homeModel.getTejia()
						.get(position).getCategory_id());
				home.startActivity(intent);
			}
		}
	}
}
