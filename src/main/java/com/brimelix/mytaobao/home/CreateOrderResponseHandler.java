/*
 * Starts payment after the order is created on PayActivity. The reply's result is parsed as either
 * an Alipay or a WeChat payment model, depending on which entry of activity.payTypes is selected.
 * The model's fields then go to the matching payment helper.
 */
package com.brimelix.mytaobao.home;

import com.alipay.sdk.pay.AlipayHelper;
import com.galbenor.entity.AlipayModel;
import com.galbenor.entity.WxpayModel;
import com.google.gson.Gson;
import com.soltetia.sdk.pay.WxPayOrder;

import org.apache.http.Header;

class CreateOrderResponseHandler extends AsyncHttpResp {
	final PayActivity activity;

	CreateOrderResponseHandler(PayActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		// The order is paid with the selected one of the two listed methods: Alipay when the
		// second is selected, WeChat otherwise.
		if (activity.payTypes != null && activity.payTypes.size() >= 2) {
			if (activity.payTypes.get(1).isSelected()) {
				AlipayModel alipay = new Gson().fromJson(result.toString(), AlipayModel.class);
				new AlipayHelper(activity).pay(alipay.getPARTNER(), alipay.getSELLER(), alipay.getPRIVATEKEY(),
						alipay.getIncrementId(), alipay.getGrand_total());
			} else {
				WxpayModel wxpay = new Gson().fromJson(result.toString(), WxpayModel.class);
				new WxPayOrder(activity, wxpay.getIncrementId(), wxpay.getGrand_total(), wxpay.getAPP_ID(),
						wxpay.getMCH_ID(), wxpay.getPARTNER_ID());
			}
		}
	}
}
