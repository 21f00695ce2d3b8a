/*
 * Loads refund details for one order, lets the user pick a reason on a separate screen and submits
 * the refund with optional remarks. onCreate reads customerId from prefs before loadRefundInfo,
 * because orderData puts it in every request. Both requests send a token from AesEncryptor over
 * the current millisecond time plus a JSON data field, and hand the reply to a response object
 * holding this activity. The chosen reason lives only in reasonIndex, which links the list in
 * reasons, the label in reasonView and the value sent by submitRefund.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.model.Reason;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请退货界面
 * 
 */
public class RefundActivity extends BaseActivity {
	ArrayList<Reason> reasons;
	TextView refundTotalView;
	private TextView reasonView;
	private EditText remarksInput;
	/**
	 * -1 means no reason has been chosen yet; submitRefund then sends an empty reason instead of
	 * indexing reasons.
	 */
	private int reasonIndex = -1;
	private String customerId;
	private final int REASON_REQUEST_CODE = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund);

		customerId = prefs.getString("customerId", "");
		setupTitleBar();
		bindViews();
		loadRefundInfo();
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new RefundBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

	private void bindViews() {
		refundTotalView = (TextView) findViewById(R.id.tv_money);
		reasonView = (TextView) findViewById(R.id.tv_reason);
		remarksInput = (EditText) findViewById(R.id.et_remarks);
		reasonView.setOnClickListener(new RefundReasonListener(this));
		findViewById(R.id.tv_confirm).setOnClickListener(new RefundSubmitListener(this));
	}

	/**
	 * Builds a new map on every call, so submitRefund can add reason and content without affecting
	 * other requests; increment_id is taken from the intent extra orderId.
	 */
	private Map<String, String> orderData() {
		Map<String, String> entries = new HashMap<String, String>();
		entries.put("customer_id", customerId);
		entries.put("increment_id", getIntent().getStringExtra("orderId"));
		return entries;
	}

	private void loadRefundInfo() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		params.put("data", new Gson().toJson(orderData()));
		ApiClient.get(buildApiUrl("order/refundinfo"), params,
				new RefundInfoResponse(this));
	}

	/**
	 * Does nothing until reasons has been set, so a tap before the refund info arrives is ignored.
	 * The current index goes along so the list can show the current selection.
	 */
	void selectReason() {
		if (reasons != null) {
			Intent intent = new Intent(this, SelectReasonActivity.class);
			intent.putExtra("list", reasons);
			intent.putExtra("index", reasonIndex);
			startActivityForResult(intent, REASON_REQUEST_CODE);
		}
	}

	void submitRefund() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("", System.currentTimeMillis() + ""));
		Map<String, String> entries = orderData();
		entries.put("reason", reasonIndex < 0 ? "" : reasons.get(reasonIndex).getName());
		entries.put("content", remarksInput.getText().toString());
		params.put("data", new Gson().toJson(entries));
		ApiClient.get(buildApiUrl("order/refund"), params,
				new RefundSubmitResponse(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: a cancelled pick, or a reply to any other request, leaves the
		// current reason and label unchanged.
		if (resultCode == RESULT_OK && requestCode == REASON_REQUEST_CODE) {
			reasonIndex = data.getIntExtra("", -1);
			reasonView.setText(reasons.get(reasonIndex).getName());
		}
	}
}
