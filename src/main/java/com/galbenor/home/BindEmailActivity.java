/*
 * Collects an email address to finish a social login. The user-info map passed as the "map" extra
 * gets an "email" entry and is sent to the server as JSON. Its "unionid" entry picks the endpoint:
 * with no unionid the QQ login path is used, otherwise the WeChat path. onClick's checks must pass
 * before submitEmail runs.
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
import com.lanrivo.util.InputRules;

import com.loopj.android.http.RequestParams;
import java.util.HashMap;

public class BindEmailActivity extends BaseActivity implements View.OnClickListener {
	private EditText emailInput;
	private TextView registerButton;
	private HashMap<String, String> userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_retrieve_password_layout);

		initTitleBar();
		initViews();
		// Read after the views are set up. If the extra is missing the map stays null, and
		// submitEmail then does nothing, not even showing the loading dialog.
		userInfo = (HashMap<String, String>) getIntent().getSerializableExtra("map");
	}

	/**
	 * 初始化TitleBar
	 */
	private void initTitleBar() {
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BindEmailCancelListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		emailInput = (EditText) findViewById(R.id.et_input_email);
		registerButton = (TextView) findViewById(R.id.tv_register);
		registerButton.setText("");
		registerButton.setOnClickListener(this);
	}

	/**
	 * 提交邮箱
	 * 
	 * @param email
	 */
	private void submitEmail(String email) {
		if (userInfo != null) {
			showLoading();
			RequestParams params = new RequestParams();
			String token = "";
			token = AesEncryptor.encrypt(token, System.currentTimeMillis() + "");
			params.put("token", token);

			// Changes the passed-in map in place, so a later submit overwrites the same "email"
			// key.
			userInfo.put("email", email);

			Gson jsonconvert = new Gson();
			params.put("data", jsonconvert.toJson(userInfo));
			// Example: a map without "unionid" goes to customer/qqlogin, and a map with it goes to
			// customer/wxlogin.
			ApiClient.get(buildApiUrl(userInfo.get("unionid") == null ? "customer/qqlogin" : "customer/wxlogin"), params, new BindEmailResponseHandler(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:
			// The emptiness check uses the untrimmed text, so input of only spaces passes it and
			// reaches the format check on the trimmed text.
			if (emailInput.getText().toString().isEmpty()) {
				emailInput.setError("邮箱不能为空！");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
			} else if (!InputRules.isEmail(emailInput.getText().toString().trim())) {
				emailInput.setError("");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
			} else {
				submitEmail(emailInput.getText().toString().trim());
			}
			break;
		}
	}
}
