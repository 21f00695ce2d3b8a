/*
 * Shows all reviews of one product in a pull-to-refresh list that only loads more from its end.
 * onCreate finds the views, shows the loading indicator and requests the page held in page,
 * starting at 1, for the product_id extra. loadReviews is static and reads the page number from
 * the activity it is given, so whoever loads a later page must update page first; replies go to
 * ReviewListResponse.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.ReviewInfo;
import com.galbenor.net.ApiClient;
import com.lanrivo.adapter.ReviewAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;

/**
 * 商品全部评论
 */
public class ReviewActivity extends BaseActivity {
	PullToRefreshListView refreshView;
	ListView listView;
	TextView countView;
	ReviewAdapter adapter;
	ArrayList<ReviewInfo> reviews;
	int reviewCount;
	/**
	 * Page numbers start at 1; the value here is sent as-is with each request.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_list);
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ReviewBackListener(this));
		countView = (TextView) findViewById(R.id.tv_review_count);
		refreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// 上拉加载下一页
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshView.setOnRefreshListener(new ReviewRefreshListener(this));
		// The inner ListView is kept separately from the pull-to-refresh wrapper that owns it.
		listView = refreshView.getRefreshableView();
		showLoading();
		loadReviews(this, getIntent().getStringExtra("product_id"));
	}

	/**
	 * 获取商品评论（第 page 页）
	 */
	static void loadReviews(ReviewActivity activity, String productId) {
		// Does not show the loading indicator itself; onCreate calls showLoading before the first
		// load.
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		params.put("product_id", productId);
		params.put("page", String.valueOf(activity.page));
		ApiClient.get(activity.buildApiUrl("review/list"), params, new ReviewListResponse(activity));
	}
}
