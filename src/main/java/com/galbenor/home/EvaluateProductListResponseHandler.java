/*
 * Loads the review list for EvaluateProductActivity. On status OK it parses result into
 * evaluateList and binds a new EvaluateAdapter to the list view; otherwise it toasts err_msg. A
 * network failure shows the retry toast.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.lanrivo.adapter.EvaluateAdapter;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class EvaluateProductListResponseHandler extends TextHttpResponseHandler {

	final EvaluateProductActivity activity;



	EvaluateProductListResponseHandler( EvaluateProductActivity evaluateProductActivity ) {
		activity = evaluateProductActivity;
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
				Gson converter = new Gson();
				// result is read as text and then parsed by Gson, so it must be array text that
				// matches EvaluateModel.
				activity.evaluateList = converter.fromJson( new JSONObject( responseString ).getString( "result" ),
						new EvaluateListToken( this ).getType() );
				// A new adapter is built for each reply; the activity is passed both as the
				// context and as the third argument.
				EvaluateAdapter adapter = new EvaluateAdapter( activity, activity.evaluateList, activity );
				activity.listView.setAdapter( adapter );

			} else {
				// This handler reads the key err_msg, not error_msg; if that key is missing, the
				// JSONException is printed and no toast shows.
				activity.showToast( new JSONObject( responseString ).getString( "err_msg" ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

}
