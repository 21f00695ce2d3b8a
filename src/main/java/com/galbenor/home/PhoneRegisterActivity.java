/*
 * Phone sign-up screen that also handles password reset when the find extra is true. Both modes
 * share one form. The code button validates only the phone and requests a code. The submit button
 * validates phone, code and passwords, then posts to either the reset or the register endpoint
 * with a matching handler. Every call goes through request, which shows loading, adds a time-based
 * encrypted token and sends the fields as one JSON string under data.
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
import com.galbenor.ui.view.ValidateCodeButton;
import com.google.gson.Gson;
import com.lanrivo.util.InputRules;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机注册界面；带 "find" 时用短信验证码重设密码
 */
public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText repasswordInput;
	ValidateCodeButton codeCountdown;
	private boolean find;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phone_register_layout);
		// Read once here; it decides the title and, on submit, which endpoint is called.
		find = getIntent().getBooleanExtra("find", false);

		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new PhoneRegisterFinishListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText(find ? "手机找回密码" : "手机注册");
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_input_code);
		passwordInput = (EditText) findViewById(R.id.et_input_psw);
		repasswordInput = (EditText) findViewById(R.id.et_input_repsw);
		codeCountdown = (ValidateCodeButton) findViewById(R.id.tv_getcode);
		codeCountdown.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_register)).setOnClickListener(this);
	}

	/**
	 * This method never hides the loading indicator.
	 */
	private void request(String path, Map<String, String> entries, TextHttpResponseHandler handler) {
		showLoading();
		RequestParams params = new RequestParams();
		// The token encrypts the current time in milliseconds, so it changes on every request.
		params.put("token", AesEncryptor.encrypt("", String.valueOf(System.currentTimeMillis())));
		params.put("data", new Gson().toJson(entries));
		ApiClient.post(buildCustomApiUrl(path), params, handler);
	}

	/**
	 * Checks for empty first, then format, so only one error is shown; on failure the phone field
	 * takes focus.
	 */
	private boolean checkPhone() {
		if (phoneInput.getText().toString().trim().isEmpty()) {
			phoneInput.setError("手机号不能为空！");
		} else if (!InputRules.isPhoneNumber(phoneInput.getText().toString().trim())) {
			phoneInput.setError("请输入正确的手机格式！");
		} else {
			return true;
		}
		phoneInput.requestFocus();
		return false;
	}

	/**
	 * Stops at the first failing field, in this order: code, empty password, short password,
	 * mismatch. Example: ' abc12 ' trims to 5 characters and is rejected. The confirmation is
	 * compared against the untrimmed text, so surrounding spaces must match too.
	 */
	private boolean checkInputs() {
		EditText wrong;
		if (codeInput.getText().toString().trim().isEmpty()) {
			(wrong = codeInput).setError("验证码不能为空！");
		} else if (passwordInput.getText().toString().isEmpty()) {
			(wrong = passwordInput).setError("密码不能为空！");
		} else if (passwordInput.getText().toString().trim().length() < 6) {
			(wrong = passwordInput).setError("密码不能少于6位且不能有空格！");
		} else if (!passwordInput.getText().toString().equals(repasswordInput.getText().toString())) {
			(wrong = repasswordInput).setError("确认密码不一致！");
		} else {
			return true;
		}
		wrong.requestFocus();
		return false;
	}

	@Override
	public void onClick(View v) {
		String phone = phoneInput.getText().toString().trim();
		// The phone goes into the entries of every request, both for sending a code and for
		// submitting.
		Map<String, String> entries = new HashMap<String, String>();
		entries.put("phone", phone);
		switch (v.getId()) {
		case R.id.tv_getcode:
			if (checkPhone()) {
				request("customer/sendcode", entries, new SendCodeResponseHandler(this));
			}
			break;
		case R.id.tv_register:
			if (checkPhone() && checkInputs()) {
				entries.put("code", codeInput.getText().toString().trim());
				entries.put("password", passwordInput.getText().toString().trim());
				if (find) {
					request("customer/resetpassword", entries, new ResetPasswordResponseHandler(this, phone));
				} else {
					// These are register-only fields. promoter_id is null when the intent has no
					// such extra.
					entries.put("promoter_id", getIntent().getStringExtra("promoter_id"));
					entries.put("device_id", getPhoneDeviceId());
					request("customer/register", entries, new RegisterResponseHandler(this, phone));
				}
			}
			break;
		}
	}
}
