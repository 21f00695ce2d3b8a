/*
 * Fills CustomerServiceActivity's header image and its weixinhao and content texts from the result
 * object of a reply with status OK, or toasts error_msg otherwise.
 */
package com.galbenor.home;

import android.net.Uri;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CustomerServiceResponseHandler extends TextHttpResponseHandler {

	final CustomerServiceActivity activity;



	CustomerServiceResponseHandler( CustomerServiceActivity customerServiceActivity ) {
		activity = customerServiceActivity;
	}



	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// On network failure only the loading indicator is hidden; no message is shown.
		activity.hideLoading();
	}

	@Override
	public void onSuccess( int statusCode, Header[] headers, String responseString ) {

		try {
			// Hiding loading sits inside the try but comes before any parsing, so it runs even for
			// malformed replies.
			activity.hideLoading();

			JSONObject json = new JSONObject( responseString );

			if ( "OK".equals( json.getString( "status" ) ) ) {
				
				// The image field is used as a URI string. A missing result object or field throws
				// JSONException, and the views after the failing one stay unset.
				activity.headImage.setImageURI( Uri.parse( json.getJSONObject( "result" ).getString( "image" ) ) );
				activity.weixinText.setText( json.getJSONObject( "result" ).getString( "weixinhao" ) );
				activity.contentText.setText( json.getJSONObject( "result" ).getString( "content" ) );
			} else {
				activity.showToast( json.getString( "error_msg" ) );
			}

		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
