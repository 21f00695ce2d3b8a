/*
 * Shows the shipping methods on ShippingMethodActivity. The parsed result is stored in
 * activity.shippingMethods, which ShippingMethodItemClickListener indexes by row position, and it
 * backs a new ShippingMethodAdapter on the list.
 */
package com.brimelix.mytaobao.home;

import com.galbenor.entity.ShippingMethod;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.adapter.ShippingMethodAdapter;

import org.apache.http.Header;

import java.util.ArrayList;

class ShippingListResponseHandler extends AsyncHttpResp {
	final ShippingMethodActivity activity;

	ShippingListResponseHandler(ShippingMethodActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.shippingMethods = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<ShippingMethod>>() {
		}.getType());
		activity.shippingListView.setAdapter(new ShippingMethodAdapter(activity, activity.shippingMethods));
	}
}
