/*
 * Paged product list driven by intent extras. category_id and key go into every request, so one
 * screen serves both categories and searches. onCreate builds the views, shows loading and loads
 * the first page; further pages come through the pull-from-end listener.
 * PromoteListResponseHandler fills promotes, promoteAdapter and totalPages. When a child screen
 * returns RESULT_CANCELED, this screen closes as well.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.entity.Promote;
import com.galbenor.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrivo.adapter.PromoteListAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品列表: 分类(category_id)、搜索结果(key)或专题页, 上拉加载下一页
 */
public class ProductClassifyActivity extends BaseActivity {

	PullToRefreshListView pullToRefresh;
	ListView listView;
	TextView titleView;
	WebView headerWebView;// 专题页内容
	View emptyView;

	ArrayList<Promote> promotes;
	PromoteListAdapter promoteAdapter;
	int totalPages;
	int currentPage = 0;// 已加载的页数

	/**
	 * Compared in onActivityResult as this.requestCode, because the parameter there has the same
	 * name.
	 */
	private final int requestCode = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productclassify_ptr_list);
		initViews();
		showLoading();
		loadPromotes();
	}

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(new ClassifyCloseClickListener(this));
		titleView = (TextView) findViewById(R.id.tv_top_title);
		emptyView = findViewById(R.id.ll_empty);
		// Created in code rather than inflated from the layout.
		headerWebView = new WebView(this);

		pullToRefresh = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Only pull-from-end is enabled: the list loads forward page by page and has no pull-down
		// refresh.
		pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefresh.setOnRefreshListener(new ClassifyRefreshListener(this));
		listView = pullToRefresh.getRefreshableView();
		listView.setOnItemClickListener(new ClassifyItemClickListener(this));
	}

	void loadPromotes() {
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("category_id", getIntent().getStringExtra("category_id"));
		data.put("key", getIntent().getStringExtra("key"));
		// currentPage counts loaded pages, so this asks for the next one. With 0 pages loaded it
		// requests page 1, at 10 items per page.
		data.put("page", (currentPage + 1) + "");
		data.put("perNum", "10");
		// Falls back to the prefs default when no customerId is stored.
		data.put("customerId", prefs.getString("customerId", ""));
		params.put("data", new Gson().toJson(data));
		ApiClient.get(buildApiUrl("product/list"), params, new PromoteListResponseHandler(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 商品页点了"首页"(RESULT_CANCELED): 一并关闭, 让上一层也返回
		if (resultCode == RESULT_CANCELED && this.requestCode == requestCode) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
