/*
 * Opens the detail screen for a tapped order in MyOrderActivity, passing the order's increment id
 * as the orderId extra.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;

	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the pull-to-refresh header row.
		if (activity.orders != null && activity.orders.get(position - 1).getIncrement_id() != null) {
			Intent intent = new Intent(activity, OrderInfoActivity.class);
			intent.putExtra("orderId", activity.orders.get(position - 1).getIncrement_id());
			activity.startActivity(intent);
		}
	}
}
