/*
 * Registers an account by email and password, or hands off to phone registration. onClick checks
 * the fields in a fixed order: email present, email format via InputRules.isEmail, password
 * present, trimmed length of at least 6, and an exact match with the repeated password. The first
 * failure gets the error and focus. On success, registerByEmail posts JSON to the custom API URL
 * with the email, the password, promoter_id from the launching intent and the device id. A
 * RESULT_OK from phone registration is passed up, and this screen closes.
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
 * 邮箱注册界面
 * 
 */
public class EmailRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText emailInput;
	private EditText passwordInput;
	private EditText repasswordInput;
	private TextView registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_email_register_layout);

		setupTitleBar();
		bindViews();
	}

	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new EmailRegisterBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

	private void bindViews() {
		emailInput = (EditText) findViewById(R.id.et_input_email);
		passwordInput = (EditText) findViewById(R.id.et_input_psw);
		repasswordInput = (EditText) findViewById(R.id.et_input_repsw);
		registerButton = (TextView) findViewById(R.id.tv_register);
		registerButton.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_phone_register))
				.setOnClickListener(this);
	}

	/**
	 * The email is passed to EmailRegisterResponseHandler along with the activity, so the reply
	 * handling can use the address that was registered.
	 */
	private void registerByEmail(String email, String password) {
		showLoading();

		RequestParams params = new RequestParams();
		String curTime = String.valueOf(System.currentTimeMillis());
		params.put("token", AesEncryptor.encrypt("", curTime));
		Map<String, String> entries = new HashMap<String, String>();
		entries.put("email", email);
		entries.put("password", password);
		// promoter_id is forwarded unchanged from whatever launched this screen.
		entries.put("promoter_id", getIntent().getStringExtra("promoter_id"));
		entries.put("device_id", getPhoneDeviceId());
		params.put("data", new Gson().toJson(entries));
		ApiClient.post(buildCustomApiUrl("customer/create"), params,
				new EmailRegisterResponseHandler(this, email));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:
			if (emailInput.getText().toString().isEmpty()) {
				emailInput.setError("邮箱不能为空！");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
			} else if (!InputRules.isEmail(emailInput.getText().toString()
					.trim())) {
				emailInput.setError("");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
			} else if (passwordInput.getText().toString().isEmpty()) {
				passwordInput.setError("密码不能为空！");
				passwordInput.setFocusable(true);
				passwordInput.requestFocus();
			} else if (passwordInput.getText().toString().trim().length() < 6) {
				passwordInput.setError("密码不能少于6位且不能有空格！");
				passwordInput.setFocusable(true);
				passwordInput.requestFocus();
			} else if (!passwordInput.getText().toString()
					.equals(repasswordInput.getText().toString())) {
				repasswordInput.setError("确认密码不一致！");
				repasswordInput.setFocusable(true);
				repasswordInput.requestFocus();
			} else {
				// Both values are trimmed before sending.
				registerByEmail(emailInput.getText().toString().trim(),
						passwordInput.getText().toString().trim());
			}
			break;
		case R.id.tv_phone_register:
			// promoter_id is passed along so phone registration reports the same one.
			Intent intent = new Intent(this, PhoneRegisterActivity.class);
			intent.putExtra("promoter_id",
					getIntent().getStringExtra("promoter_id"));
			startActivityForResult(intent, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing resultCode up and finishing lets the caller see a completed registration,
		// whichever path produced it.
		if (resultCode == RESULT_OK) {
			setResult(resultCode);
			finish();
		}
	}
}
