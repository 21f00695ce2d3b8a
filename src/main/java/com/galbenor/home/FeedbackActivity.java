/*
 * Sends free-text feedback and a contact email to the server. onCreate reads customerId first.
 * submitFeedback, run through FeedbackSubmitListener on the title bar's right button, does nothing
 * when that id is null or empty. Otherwise it shows loading and GETs customer/helpfeedback with a
 * time-based token and the content and email in JSON under "data", and FeedbackResponseHandler
 * receives the reply.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面
 * 
 */
public class FeedbackActivity extends BaseActivity {
	EditText contentInput;
	EditText mailInput;
	private String customerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		loadCustomerId();
		setupTitleBar();
		bindViews();
	}

	private void loadCustomerId() {
		customerId = prefs.getString("customerId", "");
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new FeedbackBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");

		TextView rightButton = (TextView) findViewById(R.id.tv_right);
		rightButton.setText("");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	private void bindViews() {
		contentInput = (EditText) findViewById(R.id.et_content);
		mailInput = (EditText) findViewById(R.id.et_mail);
	}

	/**
	 * Content and email go into the payload exactly as given, with no trimming or format check
	 * inside this method.
	 */
	public void submitFeedback(String content, String email) {
		if (customerId != null && !"".equals(customerId)) {
			showLoading();
			RequestParams params = new RequestParams();
			String curTime = String.valueOf(System.currentTimeMillis());
			params.put("token", AesEncryptor.encrypt("", curTime));
			Map<String, String> entries = new HashMap<String, String>();
			entries.put("email", email);
			entries.put("content", content);
			params.put("data", new Gson().toJson(entries));
			System.out.println(params.toString());
			ApiClient.get(buildApiUrl("customer/helpfeedback"), params,
					new FeedbackResponseHandler(this));
		}
	}
}
