package com.galbenor.home;

import android.view.View;

import com.galbenor.entity.Promote;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.loopj.android.http.TextHttpResponseHandler;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选商品分页回调: 追加到精选列表; 最后一页后只能下拉刷新, 精选选项卡显示"已显示全部"
 */
class PromotePageHandler extends TextHttpResponseHandler {

	final HomeFragment home;

	PromotePageHandler(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		home.refreshLayout.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(responseBody);
			if ("OK".equals(json.getString("status"))) {
				home.promoteList.addAll(Arrays.asList(new Gson().fromJson(json.getString("result"), Promote[].class)));
				home.choiceAdapter.notifyDataSetChanged();
				home.totalPages = json.getInt("total_page");
				if (home.currentTab == 2 && home.promotePage >= home.totalPages && home.promotePage != 1) {
					home.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					home.allText.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		home.refreshLayout.onRefreshComplete();
	}
}
