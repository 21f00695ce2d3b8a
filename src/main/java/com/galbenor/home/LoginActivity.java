/*
 * Signs a user in either with an email or phone number plus password, or through QQ or WeChat
 * authorization via ShareSDK. onClick validates the two fields and posts the credentials as JSON
 * to customer/login. Third-party login asks the platform for the user profile. ShareSDK answers
 * through onComplete, onCancel or onError, and these forward Messages through UIHandler to
 * handleMessage. For the profile message, handleMessage calls thirdPartyLogin, which sends the
 * platform ids to the QQ or WeChat login endpoint. Register and forgot-password screens are
 * started for a result, and a RESULT_OK from either closes this screen with that result.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galbenor.R;
import com.galbenor.crypto.AesEncryptor;
import com.galbenor.net.ApiClient;
import com.google.gson.Gson;
import com.lanrivo.util.InputRules;
import com.loopj.android.http.RequestParams;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener{

    private EditText emailInput;
	
	private EditText passwordInput;
	
	private TextView loginButton;
	
	private TextView forgetPasswordView;
	
	private TextView registerView;
	
	/**
	 * onActivityResult never compares these request codes; it checks only the result code.
	 */
	private final int requestRegisterCode = 11;
	
	private final int requestForgetPasswordCode = 12;
	
	/**
	 * These are the what codes that handleMessage switches on. The ShareSDK callbacks send them
	 * through UIHandler.
	 */
	private static final int MSG_USERID_FOUND = 1;
	
	private static final int MSG_USER_INFO = 2;
	
	private static final int MSG_AUTH_CANCEL = 3;
	
	private static final int MSG_AUTH_ERROR = 4;
	
	private static final int MSG_AUTH_COMPLETE = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_login_layout);
		
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		
		initTitleBar();
		initViews();
	}
	
	private void initTitleBar(){
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new LoginCloseListener(LoginActivity.this));
        
        TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("");
	}

	private void initViews() {
		emailInput = (EditText) findViewById(R.id.et_input_email);
		passwordInput = (EditText) findViewById(R.id.et_input_psw);
		loginButton = (TextView) findViewById(R.id.tv_login);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		registerView = (TextView) findViewById(R.id.tv_register);
		
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);

       
        // Fills the account field from the tempemail preference, or leaves it empty when nothing
        // is stored.
        emailInput.setText(prefs.getString("tempemail", ""));
        
        ((ImageView) findViewById(R.id.iv_qq)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_wechat)).setOnClickListener(this);
	}

	/**
	 * 登陆接口
	 * @param email
	 * @param password
	 */
	private void login(final String email, final String password) {
		showLoading();

		RequestParams param = new RequestParams();
		// The current time in milliseconds, as a string, is encrypted into the token field sent
		// with the request.
		final String ts = System.currentTimeMillis() + "";
		param.put("token", AesEncryptor.encrypt("", ts));
        HashMap<String, Object> productEntityMap = new HashMap<String, Object>();
        productEntityMap.put("email", email);
        productEntityMap.put("password", password);
        
		Gson converter = new Gson();
		String productEntityJson = converter.toJson(productEntityMap);
		param.put("data", productEntityJson);
		ApiClient.post(buildCustomApiUrl("customer/login"), 
				param,
				new LoginEmailResponseHandler(this, email));
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_register:
			Intent intent_to_register = new Intent(LoginActivity.this, EmailRegisterActivity.class);
			// Passes on the promoter_id extra this screen was started with to registration. That
			// extra may be null.
			intent_to_register.putExtra("promoter_id", getIntent().getStringExtra("promoter_id"));
			this.startActivityForResult(intent_to_register,requestRegisterCode);
			break;
		case R.id.tv_login://邮箱登陆
			// The checks run in order and stop at the first failure, which sets an error on that
			// field and focuses it. The order is: empty account, account neither email nor phone
			// number, empty password, trimmed password shorter than 6. The first check uses
			// untrimmed text, so "   " passes it but then fails the format check. A password of "
			// abc12 " trims to 5 characters and is rejected.
			if(emailInput.getText().toString().isEmpty()){
				emailInput.setError("邮箱或手机号不能为空！");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
			}
			else if(!InputRules.isEmail(emailInput.getText().toString().trim())
					&& !InputRules.isPhoneNumber(emailInput.getText().toString().trim())){
				emailInput.setError("请输入正确的邮箱或手机格式！");
				emailInput.setFocusable(true);
				emailInput.requestFocus();
			}
			else if(passwordInput.getText().toString().isEmpty()){
				passwordInput.setError("密码不能为空！");
				passwordInput.setFocusable(true);
				passwordInput.requestFocus();
			}
			else if(passwordInput.getText().toString().trim().length() < 6){
				passwordInput.setError("密码不能少于6位且不能有空格！");
				passwordInput.setFocusable(true);
				passwordInput.requestFocus();
			}
			else{
				// Both values are trimmed before sending, so they match the text the checks
				// tested.
				login(emailInput.getText().toString().trim(), passwordInput.getText().toString().trim());
			}
			break;
		case R.id.tv_forget_password://忘记密码
			startActivityForResult(new Intent(this, RetrievePasswordActivity.class), requestForgetPasswordCode);
			break;
		case R.id.iv_qq://QQ授权登陆
			authorize(new QQ(this));
			break;
		case R.id.iv_wechat://微信授权登陆
			authorize(new Wechat(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from either child screen, whatever its request code, is passed up and closes
		// login. Any other result leaves this screen open.
		if(resultCode == RESULT_OK){
			setResult(resultCode);
			finish();
		}
	}

	private void authorize(Platform plat) {
		// Drops any account data the platform object holds before each attempt. showUser(null)
		// then requests the current user's profile, which comes back to onComplete with
		// ACTION_USER_INFOR.
		plat.removeAccount();
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		plat.showUser(null);

	}
	
	/**
	 * Packs the platform and the profile fields into a Message and hands it to UIHandler, which
	 * delivers it to handleMessage. The unionId parameter is not read here.
	 */
	private void onAuthUserInfo(Platform platform, String unionId, HashMap<String,Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_USER_INFO;
		msg.obj = platform;
		
		System.out.println(platform.getName()+"--" + platform.getDb().getUserGender());
		Bundle data = new Bundle();
		
		// WeChat supplies unionid from the profile map and the avatar from the platform database.
		// QQ supplies only the figureurl_qq_2 avatar. So for QQ the bundle has no unionid, and
		// handleMessage passes null on to thirdPartyLogin.
		if("Wechat".equals(platform.getName())){
			if(userInfo != null){
				data.putString("unionid" , userInfo.get("unionid").toString());
				data.putString("headimgurl", platform.getDb().getUserIcon());//headimgurl < 微信
			}
			
        }else if("QQ".equals(platform.getName())){
        	if(userInfo != null){
        		data.putString("headimgurl" , userInfo.get("figureurl_qq_2").toString());//figureurl_qq_2  <-- qq
			}
        }
		msg.setData(data);
		UIHandler.sendMessage(msg,this);//获取到用户信息
	}

	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND://用户ID找到
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
			break;
		case MSG_USER_INFO://用户基本资料返回完毕
			// Skips the server login when the activity is already finishing.
			if(!isFinishing()){
				Platform plat = (Platform) msg.obj;
				thirdPartyLogin(
						plat, 
						msg.getData().getString("unionid"), 
						msg.getData().getString("headimgurl"));
			}
			break;
		case MSG_AUTH_CANCEL:
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_CANCEL--------");
			break;
		case MSG_AUTH_ERROR:
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_ERROR--------");
			break;
		case MSG_AUTH_COMPLETE://授权完毕
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
			System.out.println("--------MSG_AUTH_COMPLETE-------");
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Only the user-info action posts the cancel message, but the platform's account data is
		// dropped for every action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
		platform.removeAccount();
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashmap) {
		if (action == Platform.ACTION_USER_INFOR) {
			// The complete message is sent before onAuthUserInfo posts the profile message, so
			// handleMessage gets MSG_AUTH_COMPLETE first.
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			onAuthUserInfo(platform, platform.getDb().getUserId(), hashmap);
		}
		System.out.println(hashmap);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Same pattern as onCancel: only the user-info action posts a message, while the stack
		// trace is printed and account data dropped in every case.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		throwable.printStackTrace();
		platform.removeAccount();
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	/**
	 * 第三方登陆接口
	 */
	private void thirdPartyLogin(final Platform platform, final String wechatUnionId, final String headImgUrl)
	{
		showLoading();

		RequestParams param = new RequestParams();
		final String ts = System.currentTimeMillis() + "";
		param.put("token", AesEncryptor.encrypt("", ts));
        HashMap<String, Object> productEntityMap = new HashMap<String, Object>();
        // The openid and nickname come from the platform database, not from the profile map. The
        // whole map is also handed to the response handler.
        productEntityMap.put("openid", platform.getDb().getUserId());
        productEntityMap.put("nickname", platform.getDb().getUserName());
        productEntityMap.put("unionid", wechatUnionId);
        productEntityMap.put("headimgurl", headImgUrl);
        productEntityMap.put("promoter_id", getIntent().getStringExtra("promoter_id"));
        
		Gson converter = new Gson();
		String productEntityJson = converter.toJson(productEntityMap);
		param.put("data", productEntityJson);
		// The endpoint depends only on wechatUnionId. Null, as for QQ, selects customer/qqlogin,
		// and any value, as for WeChat, selects customer/wxlogin. Unlike password login, this
		// request uses GET.
		ApiClient.get(buildCustomApiUrl(wechatUnionId == null ? "customer/qqlogin" : "customer/wxlogin"), 
				param,
				new ThirdPartyLoginResponseHandler(this, productEntityMap));
	}
}
