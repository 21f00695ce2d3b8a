/*
 * Appends one page of theme-hall products to HomeFragment's grid. On the first successful page,
 * the list and adapter are created lazily. Each later page's result array is appended and the
 * adapter notified. The response's total_page sets pageLimit, and reaching that limit restricts
 * pulling to refresh only.
 */
package com.galbenor.home;

import android.view.View;

import com.galbenor.entity.Promote;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrivo.adapter.PromoteAdapter;

import com.loopj.android.http.TextHttpResponseHandler;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题馆商品分页回调: 第一次建立列表和Adapter, 之后追加; 最后一页后显示"已显示全部"
 */
class CategoryProductsHandler extends TextHttpResponseHandler {

	final HomeFragment home;

	CategoryProductsHandler(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		home.activityCallback.hideLoading();
		home.refreshLayout.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(responseBody);
			if ("OK".equals(json.getString("status"))) {
				// A pull-down refresh clears the list but leaves it non-null, so the adapter is
				// built only once.
				if (home.categoryPromoteList == null) {
					home.categoryPromoteList = new ArrayList<Promote>();
					home.categoryAdapter = new PromoteAdapter(home.getActivity(), home.categoryPromoteList);
					home.categoryGrid.setAdapter(home.categoryAdapter);
				}
				home.categoryPromoteList.addAll(Arrays.asList(new Gson().fromJson(json.getString("result"), Promote[].class)));
				home.categoryAdapter.notifyDataSetChanged();
				home.pageLimit = json.getInt("total_page");
				// Example: categoryPage 3 with total_page 3 switches to pull-down only and shows
				// the all-loaded text. HomeRefreshListener restores BOTH on the next pull-down.
				if (home.categoryPage >= home.pageLimit) {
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
		home.activityCallback.hideLoading();
		home.refreshLayout.onRefreshComplete();
	}
}
