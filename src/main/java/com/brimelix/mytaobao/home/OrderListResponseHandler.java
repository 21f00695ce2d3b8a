/*
 * Rebuilds the order list from the order-list reply. The parsed orders replace activity.orders,
 * and a new OrderAdapter replaces activity.adapter. Then either the list or the empty layout is
 * shown.
 */
package com.brimelix.mytaobao.home;

import android.view.View;

import com.galbenor.model.OrderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.adapter.OrderAdapter;

import org.apache.http.Header;

import java.util.ArrayList;

class OrderListResponseHandler extends AsyncHttpResp {
	final MyOrderActivity activity;

	OrderListResponseHandler(MyOrderActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.orders = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<OrderModel>>() {
		}.getType());
		activity.adapter = new OrderAdapter(activity, activity.orders, activity);
		activity.listView.setAdapter(activity.adapter);
		// A null list and an empty one both count as empty; the adapter is still set but stays
		// hidden behind the empty layout.
		boolean empty = activity.orders == null || activity.orders.size() == 0;
		activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
