/*
 * Lets the user request a password reset by email, or open PhoneRegisterActivity in its find mode.
 * The reused layout has a register button, which onCreate relabels and wires to onClick together
 * with the phone option. onClick checks the email before retrievePassword sends it as JSON with a
 * time-based token, and the reply goes to RetrievePasswordResponse. Only the phone path starts a
 * screen for a result, so only it reports back through onActivityResult.
 */
package com.galbenor.home;

import android.content.Intent;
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
import java.util.Map;

/**
 * 找回密码界面：邮箱找回，或转到手机找回
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
	private EditText emailInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_retrieve_password_layout);

		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new RetrievePasswordBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("找回密码");
		emailInput = (EditText) findViewById(R.id.et_input_email);
		TextView retrieveView = (TextView) findViewById(R.id.tv_register);
		retrieveView.setText("找回密码");
		retrieveView.setOnClickListener(this);
		TextView phoneFindView = (TextView) findViewById(R.id.tv_phone_find);
		// Made visible explicitly, since this screen offers the phone path in addition to email.
		phoneFindView.setVisibility(View.VISIBLE);
		phoneFindView.setOnClickListener(this);
	}

	private void retrievePassword(String email) {
		showLoading();
		RequestParams params = new RequestParams();
		// The token is AesEncryptor's output over the current time in milliseconds, as text.
		params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
		Map<String, String> entries = new HashMap<String, String>();
		entries.put("email", email);
		params.put("data", new Gson().toJson(entries));
		ApiClient.get(buildCustomApiUrl("customer/retrievepassword"), params, new RetrievePasswordResponse(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:
			// The empty check uses the raw text while the format check and the request use the
			// trimmed text, so input of only spaces passes this test and is judged by
			// InputRules.isEmail.
			if (emailInput.getText().toString().isEmpty()) {
				emailInput.setError("邮箱不能为空！");
				emailInput.requestFocus();
			} else if (!InputRules.isEmail(emailInput.getText().toString().trim())) {
				emailInput.setError("请输入正确的邮箱格式！");
				emailInput.requestFocus();
			} else {
				retrievePassword(emailInput.getText().toString().trim());
			}
			break;
		case R.id.tv_phone_find:
			Intent intent = new Intent(this, PhoneRegisterActivity.class);
			intent.putExtra("find", true);
			// Request code 100 is not checked in onActivityResult; any RESULT_OK reply closes this
			// screen.
			startActivityForResult(intent, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reset by phone also logs in: the result is passed on to the login screen.
		if (resultCode == RESULT_OK) {
			setResult(resultCode);
			finish();
		}
	}
}
