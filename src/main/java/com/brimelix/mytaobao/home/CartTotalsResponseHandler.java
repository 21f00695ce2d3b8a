/*
 * Fills the settlement screen's totals after the cart-totals request succeeds. The reply's result
 * becomes activity.cartTotals and its amountinfo text goes to the subsidy line. The last entry
 * sets the payable and total labels, and the whole list is passed to the fee list's adapter.
 */
package com.brimelix.mytaobao.home;

import com.galbenor.entity.CartTotals;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrivo.adapter.SettlementAdapter;

import org.apache.http.Header;

import java.util.ArrayList;

class CartTotalsResponseHandler extends AsyncHttpResp {
	final SettlementActivity activity;

	CartTotalsResponseHandler(SettlementActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.cartTotals = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<CartTotals>>() {
		}.getType());
		activity.subsidyText.setText(reply.optString("amountinfo"));
		// The last entry is the grand total; the fee list shows the others.
		if (activity.cartTotals != null && activity.cartTotals.size() > 0) {
			// For example, with three entries, index 2 supplies the title and amount.
			CartTotals grandTotal = activity.cartTotals.get(activity.cartTotals.size() - 1);
			activity.payableText.setText("应付总额： " + grandTotal.getAmount());
			activity.totalText.setText(grandTotal.getTitle() + "：" + grandTotal.getAmount());
			// amountpic is read from the reply with optBoolean, so a missing key passes false to
			// the adapter.
			activity.feeList.setAdapter(new SettlementAdapter(activity.getApplicationContext(), activity.cartTotals,
					reply.optBoolean("amountpic")));
		}
	}
}
