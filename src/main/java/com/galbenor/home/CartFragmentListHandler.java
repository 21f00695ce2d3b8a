/*
 * Loads the cart list for CartFragment. Gson converts the result array into fragment.products, and
 * then either the list or the empty layout is shown. A non-empty cart runs these steps in order:
 * refresh the adapter, close any swiped-open row, sync select-all, load the shipping address, then
 * update the badge with the summed quantity. Both HTTP failure and bad JSON show the no-network
 * layout.
 */
package com.galbenor.home;

import android.view.View;


import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


class CartFragmentListHandler extends TextHttpResponseHandler {

	final CartFragment fragment;

	CartFragmentListHandler(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.callback.hideLoading();
		fragment.showToast("");
		fragment.noNetworkLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// Hidden first, so a successful retry clears an earlier no-network screen.
		fragment.noNetworkLayout.setVisibility(View.GONE);
		try {
			JSONArray jsonArray = new JSONObject(responseString).getJSONArray("result");
			Gson converter = new Gson();
			fragment.products = converter.fromJson(jsonArray.toString(), new CartProductListTypeToken(this).getType());
			// An empty result sets the badge to 0 and hides loading right here, because no
			// follow-up request is made on that path.
			if (fragment.products != null && fragment.products.size() > 0) {
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.listLayout.setVisibility(View.VISIBLE);
				fragment.adapter.setProducts(fragment.products);
				fragment.listView.closeOpenedItem();
				fragment.updateSelectAllState(fragment.products);
				fragment.loadShippingAddress();
				fragment.callback.updateCartCount(fragment.sumQuantity(fragment.products));
			} else {
				fragment.callback.updateCartCount(0);
				fragment.callback.hideLoading();
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.listLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.callback.hideLoading();
			fragment.showToast("");
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

}
