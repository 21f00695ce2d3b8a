/*
 * Logs a customer in with email and password. onClick checks the fields in order and stops at the
 * first bad one, then login posts both values as JSON to customer/login. A non-empty response is
 * stored in prefs as customerId, the email is saved under tempemail, and the screen finishes with
 * RESULT_OK. The register link opens EmailRegisterActivity for a result, and a RESULT_OK from it
 * also closes this screen with RESULT_OK. The forgot-password link opens RetrievePasswordActivity
 * without waiting for a result.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.galbenor.home.EmailRegisterActivity;
import com.galbenor.home.RetrievePasswordActivity;
import com.google.gson.Gson;
import com.lanrivo.util.InputRules;

import com.loopj.android.http.RequestParams;
import org.apache.http.Header;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆界面,使用邮箱密码登陆
 * 
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	private EditText emailInput;
	private EditText passwordInput;
	private TextView loginButton;
	private TextView forgetPasswordButton;
	private LinearLayout registerLayout;
	/**
	 * Passed when starting registration. onActivityResult does not compare it.
	 */
	private final int registerRequestCode=11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_layout);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		// 顶部菜单初始化设置
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("登录");
	}

	
	private void initViews() {
		emailInput=(EditText) findViewById(R.id.et_input_email);
		passwordInput=(EditText) findViewById(R.id.et_input_psw);
		loginButton=(TextView) findViewById(R.id.tv_login);
		forgetPasswordButton=(TextView) findViewById(R.id.tv_forget_password);
		registerLayout=(LinearLayout) findViewById(R.id.ll_register);
		loginButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		// Pre-fills the email saved by the last successful login, or leaves the field empty if
		// none was saved.
		emailInput.setText(prefs.getString("tempemail",""));
	}
	

	private void login(final String email,final String psw) {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("token", AesEncryptor.encrypt("<TOKEN_KEY>", ""+System.currentTimeMillis()));
		final Map<String, String> map=new HashMap<String, String>();
		map.put("email", email);
		map.put("password", psw);
		// The credentials travel by POST as one JSON string under data, with email and password
		// keys.
		String data = new Gson().toJson(map);
		params.put("data", data);
		ApiClient.post(buildApiUrl("customer/login"), params, new AsyncHttpResp(this) {
			
		
			@Override
			public void success(Object result, Header[] headers, int statusCode) {
				super.success(result, headers, statusCode);
				// The response text is taken as the customer id. An empty response leaves the
				// screen open with no message.
				if (!"".equals(result.toString())) {
					Editor editor=prefs.edit();
					editor.putString("customerId",result.toString());
					editor.putString("tempemail",email);
					// commit writes synchronously, so the new id is in prefs before finish hands
					// control back.
					editor.commit();
					setResult(RESULT_OK);
					finish();
				}
			}});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			// Each failed check marks its field, focuses it and breaks out, so login runs only
			// when all four checks pass.
			if (emailInput.getText().toString().isEmpty()) {
				emailInput.setError("邮箱不能为空！");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
				break;
			}else if (!InputRules.isEmail(emailInput.getText().toString().trim())) {
				emailInput.setError("请输入正确的邮箱格式！");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
				break;
			}else if (passwordInput.getText().toString().isEmpty()) {
				passwordInput.setError("密码不能为空！");
				passwordInput.setFocusable(true);
				passwordInput.requestFocus();
				break;
			}else if (passwordInput.getText().toString().trim().length()<6) {
				passwordInput.setError("密码不能少于6位且不能有空格！");
				passwordInput.setFocusable(true);
				passwordInput.requestFocus();
				break;
			}
			// The trimmed values are what get sent, so surrounding spaces never reach the server.
			login(emailInput.getText().toString().trim(), passwordInput.getText().toString().trim());
			break;

		case R.id.tv_forget_password:
			Intent retrieveIntent = new Intent(this,RetrievePasswordActivity.class);
			startActivity(retrieveIntent);
			break;
			
		case R.id.ll_register:
			Intent intent = new Intent(this,EmailRegisterActivity.class);
			startActivityForResult(intent,registerRequestCode);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the registration screen is started for a result, so its RESULT_OK is forwarded and
		// closes login as well.
		if (resultCode==RESULT_OK) {
			setResult(resultCode);
			finish();
		}
		
	}
}
