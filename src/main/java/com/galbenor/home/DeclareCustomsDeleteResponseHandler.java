/*
 * Handles the delete reply for DeclareCustomsActivity. On status OK it toasts success and reloads
 * the declaration list; otherwise it toasts error_msg. A network failure shows the retry toast.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeclareCustomsDeleteResponseHandler extends TextHttpResponseHandler {

	final DeclareCustomsActivity activity;



	DeclareCustomsDeleteResponseHandler( DeclareCustomsActivity declareCustomsActivity ) {
		activity = declareCustomsActivity;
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
				activity.showToast( "删除成功!" );
				// The list is reloaded from the server instead of the row being removed locally,
				// so the adapter shows what the server now holds.
				activity.loadDeclareList();
			} else {
				activity.showToast( new JSONObject( responseString ).getString( "error_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
