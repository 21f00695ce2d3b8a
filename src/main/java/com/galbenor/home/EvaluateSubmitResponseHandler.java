/*
 * Handles the review submit reply for EvaluateEditActivity. On status OK it sets RESULT_OK and
 * closes the screen; otherwise it toasts err_msg. A network failure shows the retry toast.
 */
package com.galbenor.home;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class EvaluateSubmitResponseHandler extends TextHttpResponseHandler {

	final EvaluateEditActivity activity;



	EvaluateSubmitResponseHandler( EvaluateEditActivity evaluateEditActivity ) {
		activity = evaluateEditActivity;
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
				// RESULT_OK is set before finish so that it reaches the caller.
				activity.setResult( Activity.RESULT_OK );
				activity.finish();

			} else {
				activity.showToast( new JSONObject( responseString ).getString( "err_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
