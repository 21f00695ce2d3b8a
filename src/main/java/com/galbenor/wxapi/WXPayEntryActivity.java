/*
 * Receives WeChat Pay results. The launching intent, and any later one, goes to the WeChat API,
 * which calls back onReq or onResp. For a pay response it toasts the outcome, broadcasts it to
 * this app only, and closes itself.
 */
package com.galbenor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// The API object must exist before handleIntent, here and in onNewIntent.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Action "com.galbenor", limited to this package so only the app receives it.
			Intent intent = new Intent("com.galbenor");
			intent.setPackage(getPackageName());
			// errCode 0 is success, −1 failure and −2 user cancel; only success adds
			// issuccess=true, and other codes send the broadcast without that extra.
			if(resp.errCode == 0){
				showToast("支付成功");
				intent.putExtra("issuccess", true);
			}else if(resp.errCode == -1){
				showToast("支付失败");
			}else if(resp.errCode == -2){
				showToast("您取消了支付");
			}
			// Sent for every pay response, whatever the code.
			sendBroadcast(intent);
			finish();
		}
	}
}
