/*
 * Opens the screen for a tapped home slide. A non-empty web template URL wins; otherwise a
 * category id picks one of three screens; with neither, the tap does nothing.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

import com.galbenor.circleviewpager.CycleViewPager;
import com.galbenor.entity.Zhutiguan;

/**
 * 首页轮播图点击事件, 与帅品特卖相同的跳转
 */
class SlideClickListener implements CycleViewPager.OnItemClickListener {

	final HomeFragment home;

	SlideClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(Zhutiguan information, int imagePosition, View imageView) {
		if (null != information.getWebtplurl() && !"".equals(information.getWebtplurl())) {
			Intent intent = new Intent(home.getActivity(), H5Activity.class);
			intent.putExtra("title", information.getWebtplname());
			// The customer id is appended as a further query parameter, so a URL ending in ?a=1
			// with id 42 becomes ?a=1&user_id=42.
			intent.putExtra("url", information.getWebtplurl() + "&user_id=" + home.prefs.getString("customerId", ""));
			// Share fields travel with the intent under the names sharetitle, text, imageUrl and
			// shareurl.
			intent.putExtra("sharetitle", information.getShareTitle());
			intent.putExtra("text", information.getShareDescription());
			intent.putExtra("imageUrl", information.getShareImage());
			intent.putExtra("shareurl", information.getShareUrl());
			home.startActivity(intent);
		} else if (information.getCategory_id() != null) {
			// A non-empty activity name takes priority over the template check.
			if (information.getActivity_name() != null && !"".equals(information.getActivity_name())) {
				Intent intent = new Intent(home.getActivity(), Activities1Activity.class);
				intent.putExtra("title", information.getTitle());
				intent.putExtra("activity_name", information.getActivity_name());
				home.startActivity(intent);
			} else if (1 == information.getTemplate_id()) {
				Intent intent = new Intent(home.getActivity(), ActivitiesActivity.class);
				intent.putExtra("category_id", information.getCategory_id());
				home.startActivity(intent);
			} else {
				Intent intent = new Intent(home.getActivity(), ProductClassifyActivity.class);
				intent.putExtra("category_id", information.getCategory_id());
				home.startActivity(intent);
			}
		}
	}
}
