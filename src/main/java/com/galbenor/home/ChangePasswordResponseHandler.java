/*
 * Receives the change-password reply for ChangePasswordActivity. On status OK it shows a success
 * toast and closes the screen; any other status shows the server's error_msg. A network failure
 * hides loading and shows a retry toast.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordResponseHandler extends TextHttpResponseHandler {

	final ChangePasswordActivity activity;



	ChangePasswordResponseHandler( ChangePasswordActivity changePasswordActivity ) {
		activity = changePasswordActivity;
	}



	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		activity.hideLoading();
		activity.showToast( "网络异常，请重试" );
	}

	@Override
	public void onSuccess( int statusCode, Header[] headers, String responseString ) {
		System.out.println( responseString );
		activity.hideLoading();

		try {
			// The status must equal "OK" exactly; any other value counts as failure. A missing key
			// is only printed, and no toast appears.
			if ( "OK".equals( new JSONObject( responseString ).getString( "status" ) ) ) {
				activity.showToast( "修改成功！" );
				activity.finish();
			} else {
				activity.showToast( new JSONObject( responseString ).getString( "error_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
