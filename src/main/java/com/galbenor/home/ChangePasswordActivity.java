/*
 * Collects the old, new and confirmation passwords, checks them, and posts the change to the
 * server. onCreate sets up the title bar and the inputs. A click on the tv_register view runs
 * onClick, whose if/else chain stops at the first failing field, marks it with an error and gives
 * it focus. Only when all three fields pass does it call submitChangePassword, which shows the
 * loading indicator and sends a time-based token plus a JSON "data" payload;
 * ChangePasswordResponseHandler handles the reply.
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
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private TextView registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_changepassword_layout);

		setupTitleBar();
		bindViews();

	}

	/**
	 * The back arrow is handled by ChangePasswordBackListener, and the shared title text is
	 * cleared for this screen.
	 */
	private void setupTitleBar() {
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new ChangePasswordBackListener(this));
		((TextView) findViewById(R.id.tv_top_title)).setText("");
	}

	private void bindViews() {
		oldPasswordInput = (EditText) findViewById(R.id.et_input_psw);
		newPasswordInput = (EditText) findViewById(R.id.et_input_newpsw);
		confirmPasswordInput = (EditText) findViewById(R.id.et_input_confirmpsw);
		registerButton = (TextView) findViewById(R.id.tv_register);
		registerButton.setOnClickListener(this);
	}

	private void submitChangePassword(String oldPassword, String newPassword,
			String confirmPassword) {
		showLoading();
		RequestParams params = new RequestParams();
		// The time is read on each call, so every request's token comes from the moment that
		// request is built.
		String curTime = String.valueOf(System.currentTimeMillis());
		params.put("token", AesEncryptor.encrypt("", curTime));
		Map<String, String> entries = new HashMap<String, String>();
		// If prefs hold no customerId, an empty id is used and the request is still sent.
		entries.put("customerId", prefs.getString("customerId", ""));
		entries.put("oldpassword", oldPassword);
		entries.put("newpassword", newPassword);
		entries.put("newpassword2", confirmPassword);
		params.put("data", new Gson().toJson(entries));
		ApiClient.post(buildApiUrl("customer/editPassword"), params,
				new ChangePasswordResponseHandler(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_register:
			// Emptiness is tested on the raw text but length on the trimmed text: a field of eight
			// spaces is not empty, trims to length 0, and so gets the six-character message rather
			// than the empty one.
			if (oldPasswordInput.getText().toString().isEmpty()) {
				oldPasswordInput.setError("密码不能为空！");
				oldPasswordInput.setFocusable(true);
				oldPasswordInput.requestFocus();
			} else if (oldPasswordInput.getText().toString().trim().length() < 6) {
				oldPasswordInput.setError("密码不能少于6位且不能有空格！");
				oldPasswordInput.setFocusable(true);
				oldPasswordInput.requestFocus();
			}

			else if (newPasswordInput.getText().toString().isEmpty()) {
				newPasswordInput.setError("密码不能为空！");
				newPasswordInput.setFocusable(true);
				newPasswordInput.requestFocus();
			} else if (newPasswordInput.getText().toString().trim().length() < 6) {
				newPasswordInput.setError("密码不能少于6位且不能有空格！");
				newPasswordInput.setFocusable(true);
				newPasswordInput.requestFocus();
			}

			else if (confirmPasswordInput.getText().toString().isEmpty()) {
				confirmPasswordInput.setError("密码不能为空！");
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.requestFocus();
			} else if (confirmPasswordInput.getText().toString().trim()
					.length() < 6) {
				confirmPasswordInput.setError("密码不能少于6位且不能有空格！");
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.requestFocus();
			} else {
				// All three values are trimmed before sending, so " abcdef " goes out as "abcdef";
				// the confirmation travels to the server as newpassword2.
				submitChangePassword(oldPasswordInput.getText().toString()
						.trim(), newPasswordInput.getText().toString().trim(),
						confirmPasswordInput.getText().toString().trim());
			}
			break;
		}
	}
}
