/*
 * Shows the details of one order. It reads the customer id from prefs, finds the text views and
 * the goods list, then requests order/info for the "orderId" extra. OrderInfoResponseHandler
 * receives this activity to fill the views from the reply, and nothing is requested when no
 * customer id is stored.
 */
package com.brimelix.mytaobao.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.model.OrderInfo;
import com.galbenor.ui.view.ListViewForScrollView;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity {
	ListViewForScrollView goodsList; // 订单商品列表
	TextView consigneeText, phoneText, addressText, subtotalText,
			shippingAmountText, discountAmountText, statusText, orderIdText,
			totalText, paymentMethodText, grandTotalText, timeText;
	ScrollView scrollView;
	OrderInfo orderInfo;
	private String customerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_info);
		initTopBar();
		// Must come before loadOrderInfo, which returns early on an empty customer id.
		loadCustomerId();
		// Views are found before the request starts so the reply handler has them to fill.
		initViews();
		loadOrderInfo(getIntent().getStringExtra("orderId"));
	}

	private void loadCustomerId() {
		customerId = prefs.getString("customerId", "");
	}

	private void initTopBar() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_top_title)).setText("订单详情");
	}

	/**
	 * Looks up each detail view once; the goods list is a ListViewForScrollView that sits inside
	 * scrollView.
	 */
	private void initViews() {
		consigneeText = (TextView) findViewById(R.id.tv_consignee);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);
		subtotalText = (TextView) findViewById(R.id.tv_subtotal);
		shippingAmountText = (TextView) findViewById(R.id.tv_shipping_amount);
		statusText = (TextView) findViewById(R.id.tv_status);
		orderIdText = (TextView) findViewById(R.id.tv_orderid);
		totalText = (TextView) findViewById(R.id.tv_total);
		paymentMethodText = (TextView) findViewById(R.id.tv_payment_method);
		discountAmountText = (TextView) findViewById(R.id.tv_discount_amount);
		grandTotalText = (TextView) findViewById(R.id.tv_grand_total);
		timeText = (TextView) findViewById(R.id.tv_time);
		goodsList = (ListViewForScrollView) findViewById(R.id.listview);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	/**
	 * 获取订单信息
	 */
	private void loadOrderInfo(String incrementId) {
		// Without a stored customer id the page stays empty and no loading indicator is shown.
		if (customerId == null || "".equals(customerId))
			return;
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("customer_id", customerId);
		// The "orderId" extra is sent as increment_id next to customer_id, both in one JSON object
		// under "data".
		data.put("increment_id", incrementId);
		params.put("data", new Gson().toJson(data));
		ApiClient.get(buildApiUrl("order/info"), params,
				new OrderInfoResponseHandler(this));
	}
}
