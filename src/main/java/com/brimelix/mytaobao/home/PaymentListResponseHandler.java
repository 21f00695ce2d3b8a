/*
 * Loads the payment methods into PayActivity. The parsed list replaces activity.payTypes, which
 * CreateOrderResponseHandler later reads to pick a payment helper. The first two entries fill the
 * row titles and check boxes.
 */
package com.brimelix.mytaobao.home;

import com.galbenor.entity.PayTypeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

import java.util.ArrayList;

class PaymentListResponseHandler extends AsyncHttpResp {
	final PayActivity activity;

	PaymentListResponseHandler(PayActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.payTypes = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<PayTypeModel>>() {
		}.getType());
		// Entry 0 is shown in the WeChat row and entry 1 in the Alipay row.
		if (activity.payTypes.size() >= 2) {
			activity.wxpayText.setText(activity.payTypes.get(0).getTitle());
			activity.alipayText.setText(activity.payTypes.get(1).getTitle());
			// The boxes mirror each entry's selected flag from the reply, so after
			// PaymentMethodResponseHandler reloads the list they show the chosen method.
			activity.wxpayCheckBox.setChecked(activity.payTypes.get(0).isSelected());
			activity.alipayCheckBox.setChecked(activity.payTypes.get(1).isSelected());
		}
	}
}
