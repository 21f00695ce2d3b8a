/*
 * Loads the declaration list for DeclareCustomsActivity. On status OK it parses the result array
 * with Gson into declareList and gives that list to the existing adapter; otherwise it toasts
 * error_msg. A network failure shows the retry toast.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeclareCustomsListResponseHandler extends TextHttpResponseHandler {

	final DeclareCustomsActivity activity;



	DeclareCustomsListResponseHandler( DeclareCustomsActivity declareCustomsActivity ) {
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
		// Loading is hidden before parsing, so it clears even when the reply is malformed.
		activity.hideLoading();
		System.out.println( responseString );

		try {
			if ( "OK".equals( new JSONObject( responseString ).getString( "status" ) ) ) {
				JSONArray jsonArray = new JSONObject( responseString ).getJSONArray( "result" );
				Gson converter = new Gson();
				// declareList is replaced before the adapter receives it, so the item click
				// listener indexes the same list the adapter displays.
				activity.declareList = converter.fromJson( jsonArray.toString(),
						new DeclareCustomsListToken( this ).getType() );

				activity.adapter.setData( activity.declareList );

			} else {
				activity.showToast( new JSONObject( responseString ).getString( "error_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
