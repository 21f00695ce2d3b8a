/*
 * Handles the cart totals reply for CartFragment. It hides the fragment's loading indicator,
 * parses the result array into page.totals, and then fills the subsidy, freight and subtotal
 * views. Whether the freight row shows depends on whether a freight amount was found. The freight
 * layout is hidden when the stored group preference is "purchasing". A JSON error stops the update
 * at the step that failed and is only printed.
 */
package com.galbenor.home;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartTotalsResponseHandler extends TextHttpResponseHandler {

	final CartFragment page;


	CartTotalsResponseHandler( CartFragment cartFragment ) {
		page = cartFragment;
	}



	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		page.callback.hideLoading();
		page.showToast( "网络异常，请重试" );
	}

	@Override
	public void onSuccess( int statusCode, Header[] headers, String responseString ) {
		// Loading is hidden first, so the spinner goes away even if the parsing below throws.
		page.callback.hideLoading();
		System.out.println( responseString );

		try {
			JSONArray jsonArray = new JSONObject( responseString ).getJSONArray( "result" );
			Gson converter = new Gson();
			// Replaces page.totals as a whole; the TypeToken supplies the generic list type that
			// Gson needs.
			page.totals = converter.fromJson( jsonArray.toString(), new CartTotalsListToken( this ).getType() );
			// amountpic must be present as a boolean, or JSONException skips everything after this
			// line; page.totals has already been replaced by then.
			boolean groupPic = new JSONObject(responseString).getBoolean("amountpic");
			String text = new JSONObject(responseString).getString("amountinfo");
			page.subsidyView.setText(text);
			
			if (groupPic) {
				page.freightIcon.setVisibility(View.VISIBLE);
			} else {
				page.freightIcon.setVisibility(View.GONE);
			}

			// A null or empty list leaves the freight, subtotal and visibility views as they were.
			if ( page.totals != null && page.totals.size() > 0 ) {
				// Freight is cleared first so that, when no title matches, the empty-text check
				// below hides the freight row; for example, totals holding only a "小计" entry set
				// the subtotal and hide freight.
				page.freightView.setText( "" );
				// When several entries match the same title text, the last matching entry's amount
				// is the one shown.
				for ( int i = 0; i < page.totals.size(); i++ ) {
					if ( page.totals.get( i ).getTitle().contains( "运费" ) ) {
						page.freightView.setText( page.totals.get( i ).getAmount() );
					} else if ( page.totals.get( i ).getTitle().contains( "小计" ) ) {
						page.totalView.setText( page.totals.get( i ).getAmount() );
					}
				}
				
				if ( page.freightView.getText().toString().isEmpty() ) {
					page.yfView.setVisibility( View.GONE );
					page.freightView.setVisibility( View.GONE );
				} else {
					page.yfView.setVisibility( View.VISIBLE );
					page.freightView.setVisibility( View.VISIBLE );
				}
				// The group preference defaults to an empty string, so only a stored value of
				// "purchasing" hides the freight layout.
				if ("purchasing".equals(page.prefs.getString("group", ""))) {
					page.yfLayout.setVisibility( View.GONE );
				} else {
					page.yfLayout.setVisibility( View.VISIBLE );
				}
			}
			
		} catch ( JSONException e ) {
			e.printStackTrace();
		}

	}
}
