/*
 * Finishes email registration for EmailRegisterActivity. On status OK it stores the returned
 * customer_id and the submitted email in shared preferences, sets RESULT_OK and closes the screen;
 * otherwise it toasts error_msg. A malformed reply or a network failure shows the retry toast.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class EmailRegisterResponseHandler extends TextHttpResponseHandler {

	final EmailRegisterActivity activity;
	/**
	 * The email is fixed when the request is made, so what gets stored is the address that was
	 * sent, even if the field changed afterwards.
	 */
	private final String email;



	EmailRegisterResponseHandler( EmailRegisterActivity emailRegisterActivity, String email ) {
		activity = emailRegisterActivity;
		this.email = email;
	}



	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		activity.hideLoading();
		activity.showToast( "网络异常，请重试" );
	}

	@Override
	public void onSuccess( int statusCode, Header[] headers, String responseString ) {
		activity.hideLoading();

		try {
			if ( "OK".equals( new JSONObject( responseString ).getString( "status" ) ) ) {
				activity.showToast( "注册成功！" );
				String customerId = new JSONObject( responseString ).getString( "customer_id" );
				// commit writes synchronously, so both values are saved before the screen finishes
				// and the caller receives RESULT_OK.
				activity.prefs.edit().putString( "customerId", customerId ).commit();
				activity.prefs.edit().putString( "email", email ).commit();
				activity.setResult( Activity.RESULT_OK );
				activity.finish();

			} else {
				activity.showToast( new JSONObject( responseString ).getString( "error_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
			activity.showToast( "网络异常，请重试" );
		}
	}

}
