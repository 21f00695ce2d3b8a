/*
 * Lets the customer choose a payment method and place the cart order. On start it requests the
 * available methods from product/cartpaymentlist, and tapping a method row posts that choice to
 * product/cartpaymentmethod. The confirm button creates the order at product/cartcreateorder with
 * the customs id and remark given by the caller. A receiver registered during onCreate and
 * released in onDestroy closes the page with RESULT_OK when a matching broadcast arrives. Each
 * request is skipped when no customer id is stored.
 */
package com.brimelix.mytaobao.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.entity.PayTypeModel;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Codes sent when the server list has fewer than two entries; index 0 belongs to the first row
	 * and index 1 to the second.
	 */
	private String[] payCodes = {"wxpay", "alipaymobile"};
	private RelativeLayout wxpayLayout, alipayLayout;
	TextView alipayText, wxpayText;
	CheckBox wxpayCheckBox, alipayCheckBox;
	private TextView confirmButton;
	private ReceiveBroadCast receiver;
	private String customerId;
	/**
	 * Sent as "customsid" with the order; null when the caller gave no "customs_id" extra.
	 */
	private String customsId;
	private String remark;
	/**
	 * Methods from the server, matched to the rows by position: 0 backs the first row and 1 the
	 * second.
	 */
	ArrayList<PayTypeModel> payTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		initData();
		initTopBar();
		initViews();
		loadPayTypes();
	}

	private void initData() {
		customerId = prefs.getString("customerId", "");
		customsId = getIntent().getStringExtra("customs_id");
		remark = getIntent().getStringExtra("remark");
		// 注册广播
		receiver = new ReceiveBroadCast();
		// A broadcast with this action from this app closes the page with RESULT_OK.
		IntentFilter filter = new IntentFilter("com.galbenor");
		// From API 33 the receiver is registered as not exported, so only this app's broadcasts
		// reach it; older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in initData; skipped if it was never created.
		if (receiver != null) {
			// 解除注册的广播
			unregisterReceiver(receiver);
		}
	}

	private void initTopBar() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		((TextView) findViewById(R.id.tv_top_title)).setText("支付方式");
	}

	private void initViews() {
		wxpayLayout = (RelativeLayout) findViewById(R.id.layout_wxpay);
		alipayLayout = (RelativeLayout) findViewById(R.id.layout_alipay);
		wxpayText = (TextView) findViewById(R.id.tv_wxpay);
		alipayText = (TextView) findViewById(R.id.tv_alipay);
		wxpayCheckBox = (CheckBox) findViewById(R.id.cbox_wxpay);
		alipayCheckBox = (CheckBox) findViewById(R.id.cbox_alipay);
		confirmButton = (TextView) findViewById(R.id.tv_confirm_payment);
		wxpayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_wxpay:
			// Server codes are used only when at least two methods came back; a list of one falls
			// back to payCodes[0] here.
			if(payTypes != null && payTypes.size() >= 2)
				selectPaymentMethod(payTypes.get(0).getCode());
			else
				selectPaymentMethod(payCodes[0]);
			break;
		case R.id.layout_alipay:
			// Same rule for the second row: payTypes.get(1) needs two or more entries, else
			// payCodes[1] is sent.
			if(payTypes != null && payTypes.size() >= 2)
			selectPaymentMethod(payTypes.get(1).getCode());
			else
				selectPaymentMethod(payCodes[1]);
			break;
		case R.id.tv_confirm_payment:// 确认支付
			// 下单
			createOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取支付方式
	 */
	public void loadPayTypes() {
		// Returns before the loading indicator when no customer id is stored.
		if (customerId == null || "".equals(customerId))
			return;
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		params.put("customerId", customerId);
		ApiClient.get(buildApiUrl("product/cartpaymentlist"), params,
				new PaymentListResponseHandler(this));
	}

	/**
	 * 选择支付方式
	 */
	public void selectPaymentMethod(String method) {
		if (customerId == null || "".equals(customerId))
			return;
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.put("token", token);

		// Builds nested JSON, {"customerId": ..., "paymentData": {"method": ...}}, under "data";
		// the list and order requests send plain parameters instead.
		Map<String, Object> data = new HashMap<>();
		Map<String, Object> paymentData = new HashMap<>();
		paymentData.put("method", method);
		data.put("customerId", customerId);
		data.put("paymentData", paymentData);
		params.put("data", new Gson().toJson(data));
		ApiClient.get(buildApiUrl("product/cartpaymentmethod"), params,
				new PaymentMethodResponseHandler(this));
	}

	/**
	 * 下单
	 */
	public void createOrder() {
		if (customerId == null || "".equals(customerId))
			return;
		showLoading();
		RequestParams params = new RequestParams();
		String token = AesEncryptor.encrypt("YOUR_API_KEY", System.currentTimeMillis()
				+ "");
		params.put("token", token);
		// customsId and remark come from the intent extras read in initData.
		params.put("customerId", customerId);
		params.put("customsid", customsId);
		params.put("remark", remark);
		ApiClient.get(buildApiUrl("product/cartcreateorder"), params,
				new CreateOrderResponseHandler(this));
	}

	/**
	 * 收到广播后返回结果并关闭页面
	 */
	public class ReceiveBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast that matches the filter ends the page with RESULT_OK; the intent's
			// contents are not read.
			finishWithResult();
		}
	}

	/**
	 * Public, so code outside this class can also end the page with RESULT_OK.
	 */
	public void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}
}
