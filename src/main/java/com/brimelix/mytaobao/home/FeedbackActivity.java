/*
 * Lets the customer send feedback text with an optional email. The title bar's submit button
 * checks the text length, then submitFeedback packs both fields into JSON and sends them to
 * customer/helpfeedback, showing a toast on success. The stored customer id only decides whether
 * anything is sent.
 */
package com.brimelix.mytaobao.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import org.apache.http.Header;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈Activity
 * 
 */
public class FeedbackActivity extends BaseActivity {

	/**
	 * Read in onCreate. An empty value makes submitFeedback return before any request, and the id
	 * itself is not part of the request.
	 */
	private String customerId;
	EditText contentInput;
	EditText mailInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		initCustomerId();
		initTitleBar();
		initViews();
	}

	private void initCustomerId() {
		customerId = prefs.getString("customerId", "");
	}

	private void initTitleBar() {

		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("意见反馈");

		TextView okView = (TextView) findViewById(R.id.tv_right);
		okView.setText("提交");
		okView.setVisibility(View.VISIBLE);
		okView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rejects empty text or text shorter than four characters. Spaces count because
				// the text is not trimmed: "abc" fails and "abcd" passes.
				if (("").equals(contentInput.getText().toString())||contentInput.getText().toString().length()<4) {
					contentInput.setError("反馈内容需要大于4个字");
					contentInput.setFocusable(true);
					contentInput.requestFocus();
					return;
				}else {
					// The email is passed as typed, untrimmed and unchecked, and may be empty.
					submitFeedback(contentInput.getText().toString(),mailInput.getText().toString());
				}
			}
		});
	}

	private void initViews() {
		contentInput=(EditText) findViewById(R.id.et_content);
		mailInput=(EditText) findViewById(R.id.et_mail);
	}

	public void submitFeedback(String content, String mail) {
		if (customerId == null || "".equals(customerId)) {
			return;
		}
		showLoading();
		final RequestParams params = new RequestParams();
		params.put("token",
				AesEncryptor
						.encrypt("<TOKEN_KEY>", "" + System.currentTimeMillis()));
		final Map<String, String> map = new HashMap<String, String>();
		map.put("email", mail);
		map.put("content", content);
		// Both values go as one JSON string under data, e.g. {"email":"","content":"abcd"}.
		// HashMap gives no fixed key order.
		final String data = new Gson().toJson(map);
		params.put("data", data);
		ApiClient.get(buildApiUrl("customer/helpfeedback"),
				params, new AsyncHttpResp(this) {

					@Override
					public void success(Object result, Header[] headers, int statusCode) {
						super.success(result, headers, statusCode);
						// After success the screen stays open and the inputs keep their text.
						Toast.makeText(
								FeedbackActivity.this, "反馈成功!", Toast.LENGTH_SHORT).show();
					}

				});
	}
}
