/*
 * Shows the customer's orders in a pull-to-refresh list under five status tabs: all, pending,
 * processing, shipping and complete. A sliding cursor marks the selected tab. A tab tap recolors
 * the tabs, requests that status's orders from order/list and animates the cursor.
 * OrderListResponseHandler receives this activity to handle the reply. The last requested status
 * is kept so a successful repay reloads the same tab, and adapter callbacks open the repay, review
 * or tracking screens with the order's increment id.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.model.OrderModel;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.galbenor.home.EvaluateProductActivity;
import com.galbenor.home.RePayActivity;
import com.galbenor.home.TrackActivity;
import com.lanrivo.adapter.OrderAdapter;

import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订单列表
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, OrderAdapter.OrderListener{
	/**
	 * Request code for RePayActivity; the list shown is reloaded only when this code comes back
	 * with RESULT_OK.
	 */
	private final int repayRequestCode = 11;
	/**
	 * The pull-to-refresh wrapper; the plain list inside it (listView) holds the adapter and the
	 * item click listener.
	 */
	PullToRefreshListView pullRefreshList; // 下拉刷新对象
	ListView listView;
	OrderAdapter adapter;
	LinearLayout emptyLayout;
	/**
	 * Handed to the OrderAdapter when initTabs builds the list.
	 */
	ArrayList<OrderModel> orders;
	private TextView allTab, waitingPaymentTab, waitingDeliveryTab,
			alreadyDeliveryTab, completeTab, submitButton;
	/**
	 * One fifth of the screen width, set in initCursor, since the five tabs share the width
	 * equally.
	 */
	private int cursorWidth = 0;
	/**
	 * Zero-based tab index the cursor sits on, starting at type - 1.
	 */
	private int currentIndex = 0;
	/**
	 * One-based starting tab from the "type" extra, 1 (all) by default; 1 to 5 match the tabs in
	 * order and fix where the cursor is first laid out.
	 */
	private int type;
	private ImageView cursor;
	private String customerId;
	/**
	 * Status filter of the latest loadOrders call; onActivityResult sends it again after a repay.
	 */
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_list);
		initData();
		initTopBar();
		initTabs();
		// The first load uses the "status" extra, while the tab color and cursor position come
		// from the separate "type" extra.
		loadOrders(getIntent().getStringExtra("status"));
		initCursor();
	}

	/**
	 * Sizes the cursor to one tab width and places it under the starting tab by its left margin;
	 * e.g. a 1080 px screen with type 3 gives a 216 px cursor at left margin 432.
	 */
	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		cursorWidth = dm.widthPixels / 5;
		currentIndex = type - 1;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursor
				.getLayoutParams();
		params.width = cursorWidth;
		params.leftMargin = cursorWidth * currentIndex;
		cursor.setLayoutParams(params);
	}

	/**
	 * The layout margin stays at the starting tab, so offsets are measured from there. With type 3
	 * and 216 px tabs, moving from index 2 to index 0 animates from 0 to -432 px. setFillAfter
	 * keeps the cursor at its end position, which the next call starts from through currentIndex.
	 */
	private void moveCursor(int index) {
		Animation animation = new TranslateAnimation(cursorWidth
				* (currentIndex - type + 1), cursorWidth * (index - type + 1),
				0, 0);
		currentIndex = index;
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
	}

	/**
	 * Must run before initTabs and initCursor, which both read type; customerId is empty when
	 * prefs hold none.
	 */
	private void initData() {
		customerId = prefs.getString("customerId", "");
		type = getIntent().getIntExtra("type", 1);
	}

	private void initTopBar() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_top_title)).setText("我的订单");
	}

	/**
	 * Wires the tab clicks to this activity and item taps to OrderItemClickListener, then colors
	 * only the starting tab; a type outside 1 to 5 leaves every tab uncolored.
	 */
	private void initTabs() {
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		allTab = (TextView) findViewById(R.id.tv_order_all);
		waitingPaymentTab = (TextView) findViewById(R.id.tv_order_waitingpayment);
		waitingDeliveryTab = (TextView) findViewById(R.id.tv_order_waitingdelivery);
		alreadyDeliveryTab = (TextView) findViewById(R.id.tv_order_alreadydelivery);
		completeTab = (TextView) findViewById(R.id.tv_order_complete);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		allTab.setOnClickListener(this);
		waitingPaymentTab.setOnClickListener(this);
		waitingDeliveryTab.setOnClickListener(this);
		alreadyDeliveryTab.setOnClickListener(this);
		completeTab.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// 获取可刷新的listView
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// 获取真实的listView
		listView = pullRefreshList.getRefreshableView();
		// 监听子项单击事件
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		// 添加适配器
		adapter = new OrderAdapter(this, orders, this);
		listView.setAdapter(adapter);
		switch (type) {
		case 1:
			allTab.setTextColor(getResources().getColor(R.color.darkyellow));
			break;
		case 2:
			waitingPaymentTab.setTextColor(getResources().getColor(
					R.color.darkyellow));
			break;
		case 3:
			waitingDeliveryTab.setTextColor(getResources().getColor(
					R.color.darkyellow));
			break;
		case 4:
			alreadyDeliveryTab.setTextColor(getResources().getColor(
					R.color.darkyellow));
			break;
		case 5:
			completeTab.setTextColor(getResources().getColor(R.color.darkyellow));
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab recolors itself, loads its status and slides the cursor to its zero-based
		// index; the all tab sends an empty status. The submit view instead returns RESULT_OK to
		// the caller.
		switch (v.getId()) {
		case R.id.tv_order_all:// 全部
			selectTab(allTab);
			loadOrders("");
			moveCursor(0);
			break;
		case R.id.tv_order_waitingpayment:// 待付款
			selectTab(waitingPaymentTab);
			loadOrders("pending");
			moveCursor(1);
			break;
		case R.id.tv_order_waitingdelivery:// 待发货
			selectTab(waitingDeliveryTab);
			loadOrders("processing");
			moveCursor(2);
			break;
		case R.id.tv_order_alreadydelivery:// 已发货
			selectTab(alreadyDeliveryTab);
			moveCursor(3);
			loadOrders("shipping");
			break;
		case R.id.tv_order_complete:// 已完成
			selectTab(completeTab);
			moveCursor(4);
			loadOrders("complete");
			break;
		case R.id.tv_submit:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all five tabs to black before coloring the chosen one, so exactly one tab stays
	 * highlighted.
	 */
	private void selectTab(TextView textView) {
		allTab.setTextColor(getResources().getColor(R.color.black));
		waitingPaymentTab.setTextColor(getResources().getColor(R.color.black));
		waitingDeliveryTab.setTextColor(getResources().getColor(R.color.black));
		alreadyDeliveryTab.setTextColor(getResources().getColor(R.color.black));
		completeTab.setTextColor(getResources().getColor(R.color.black));
		textView.setTextColor(getResources().getColor(R.color.darkyellow));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A repay result refreshes the orders of the tab currently shown.
		if(resultCode == RESULT_OK && requestCode == repayRequestCode){
			loadOrders(status);
		}
	}
	/**
	 * 获取订单列表
	 */
	public void loadOrders(String status) {
		// Stored before the request starts, so a later repay result reloads this filter even if
		// this request fails.
		this.status = status;
		showLoading();
		RequestParams params = new RequestParams();
		// The token is the current time in milliseconds as text, encrypted by AesEncryptor; every
		// request in these screens builds it this way.
		String token = AesEncryptor.encrypt("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("customer_id", customerId);
		data.put("status", status);
		// The customer id and status go to the server as one JSON object in the "data" parameter.
		params.put("data", new Gson().toJson(data));
		ApiClient.get(buildApiUrl("order/list"), params, new OrderListResponseHandler(this));
	}

	@Override
	public void onRemind(String incrementId) {
		// Repay is started for a result so onActivityResult can reload the list afterwards.
		Intent intent = new Intent(this, RePayActivity.class);
		intent.putExtra("increment_id", incrementId);
		startActivityForResult(intent, repayRequestCode);
	}

	@Override
	public void onReview(String incrementId) {
		// Review and tracking are started without a result, so coming back from them does not
		// reload the list.
		Intent intent = new Intent(this, EvaluateProductActivity.class);
		intent.putExtra("orderId", incrementId);
		startActivity(intent);
	}

	@Override
	public void onTrackClick(String trackId, String orderId) {
		Intent intent = new Intent(this, TrackActivity.class);
		intent.putExtra("track_id", trackId);
		intent.putExtra("order_id", orderId);
		startActivity(intent);
	}
}
