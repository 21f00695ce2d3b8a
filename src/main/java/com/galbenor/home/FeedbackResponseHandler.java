/*
 * Handles the feedback reply for FeedbackActivity. On status OK it toasts thanks and closes the
 * screen; otherwise it toasts error_msg. A network failure shows the retry toast.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseHandler extends TextHttpResponseHandler {

	final FeedbackActivity activity;



	FeedbackResponseHandler( FeedbackActivity feedbackActivity ) {
		activity = feedbackActivity;
	}



	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		activity.hideLoading();
		activity.showToast( "网络异常，请重试" );
	}

	@Override
	public void onSuccess( int statusCode, Header[] headers, String responseString ) {
		// Loading is hidden before parsing, so it clears even when the reply cannot be parsed.
		activity.hideLoading();
		System.out.println( responseString );

		try {
			if ( "OK".equals( new JSONObject( responseString ).getString( "status" ) ) ) {
				activity.showToast( "感谢你的反馈" );
				activity.finish();

			} else {
				activity.showToast( new JSONObject( responseString ).getString( "error_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
