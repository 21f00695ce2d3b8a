/*
 * Binds the home-page response to HomeFragment. A non-OK status shows error_msg and returns before
 * anything is bound. On OK, the result becomes homeModel; the slides, the two promo images, the
 * sale list and four tab titles are then set, and only after that are the activity forms loaded.
 * HTTP failure clears loading and shows the no-network state.
 */
package com.galbenor.home;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galbenor.model.HomePageModel;
import com.google.gson.Gson;
import com.lanrivo.adapter.SaleBannerAdapter;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页资源回调: 轮播图、两张活动图、帅品特卖、主题馆选项卡, 然后加载活动弹窗
 */
class HomePageResponseHandler extends TextHttpResponseHandler {

	final HomeFragment home;

	HomePageResponseHandler(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		home.activityCallback.hideLoading();
		try {
			JSONObject json = new JSONObject(responseBody);
			if (!"OK".equals(json.getString("status"))) {
				Toast.makeText(home.getActivity(), json.getString("error_msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			home.homeModel = new Gson().fromJson(json.getString("result"), HomePageModel.class);
			home.noNetworkLayout.setVisibility(View.GONE);
			home.bindBanners(home.homeModel.getSlides());
			// Requires banner2 to hold at least one entry; an empty list throws an unchecked
			// exception that this catch does not handle.
			home.banner1.setImageURI(Uri.parse(home.homeModel.getBanner2().get(0).getImage()));
			home.banner2.setImageURI(Uri.parse(home.homeModel.getMiaosha().getImage()));
			home.salesList.setAdapter(new SaleBannerAdapter(home.getActivity(), home.homeModel.getTejia()));
			// Requires at least four zhutiguan entries. menu3 is skipped, matching
			// HomeRefreshListener, where tab 2 is the featured list and the other tabs map to
			// entries 0–3.
			home.menu1.setText(home.homeModel.getZhutiguan().get(0).getTitle());
			home.menu2.setText(home.homeModel.getZhutiguan().get(1).getTitle());
			home.menu4.setText(home.homeModel.getZhutiguan().get(2).getTitle());
			home.menu5.setText(home.homeModel.getZhutiguan().get(3).getTitle());
			home.loadActivityForms();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		home.activityCallback.hideLoading();
		home.showNoNetwork();
	}
}
