package com.galbenor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.e.a.b.g.a_2;
import com.e.a.b.g.b_2;
import com.e.a.b.g.c_2;
import com.galbenor.R;
import com.galbenor.home.BaseActivity;

/**
 * Shows the pay result and broadcasts it to the app.
 */
public class WXPayEntryActivity extends BaseActivity implements b_2 {
	
	private a_2 api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = c_2.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Replace the stored intent so later getIntent calls see this one.
        setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void a(com.e.a.b.d.a_2 req) {
	}

	@Override
	public void a(com.e.a.b.d.b_2 resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);

		// response type 5 is the pay result
		if (resp.a() == 5) {
			// Action "com.galbenor", limited to this package so only the app receives it.
			Intent intent = new Intent("com.galbenor");
			intent.setPackage(getPackageName());
			if(resp.a == 0){
				showToast("支付成功");
				// The issuccess extra is set only when the code is 0; failure, cancel and unknown
				// codes send the broadcast without it.
				intent.putExtra("issuccess", true);
			}else if(resp.a == -1){
				showToast("支付失败");
			}else if(resp.a == -2){
				showToast("您取消了支付");
			}
			sendBroadcast(intent);
			// The screen closes only after a pay-type response.
			finish();
		}
	}
}
