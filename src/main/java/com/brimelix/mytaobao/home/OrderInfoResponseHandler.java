/*
 * Renders one order's detail screen from the order-info reply. The result is parsed into OrderInfo
 * and kept in activity.orderInfo. Its fields are then written into the screen's labels, and the
 * item list gets a CartProductAdapter over the order's items.
 */
package com.brimelix.mytaobao.home;

import android.text.Html;

import com.galbenor.model.OrderInfo;
import com.google.gson.Gson;
import com.lanrivo.adapter.CartProductAdapter;

import org.apache.http.Header;

class OrderInfoResponseHandler extends AsyncHttpResp {
	final OrderInfoActivity activity;

	OrderInfoResponseHandler(OrderInfoActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		OrderInfo info = new Gson().fromJson(result.toString(), OrderInfo.class);
		activity.orderInfo = info;
		activity.statusText.setText("订单状态：" + info.getStatus());
		activity.orderIdText.setText("订单号：" + info.getIncrement_id());
		// Html.fromHtml colours the amount red within the same label; the grand total is written
		// here and again into grandTotalText.
		activity.totalText.setText(Html.fromHtml("支付金额：<font color=\"red\">" + info.getGrand_total() + "</font>"));
		activity.paymentMethodText.setText(String.format("(%s)", info.getPayment_method()));
		activity.consigneeText.setText("收货人：" + info.getShipping_address().getName());
		activity.phoneText.setText(info.getShipping_address().getTelephone());
		// The country name, city and street are joined with no separator between them.
		activity.addressText.setText("收货地址：" + info.getShipping_address().getCountry_name()
				+ info.getShipping_address().getCity() + info.getShipping_address().getStreet());
		activity.subtotalText.setText(info.getSubtotal());
		activity.shippingAmountText.setText(info.getShipping_amount());
		activity.discountAmountText.setText(info.getDiscount_amount());
		activity.grandTotalText.setText(Html.fromHtml("应付总额：<font color=\"red\">" + info.getGrand_total() + "</font>"));
		activity.timeText.setText("下单时间：" + info.getCreate_at());
		activity.goodsList.setAdapter(new CartProductAdapter(activity, info.getItems()));
		// This runs last, after the adapter is set, so the view starts at the order header.
		activity.scrollView.scrollTo(0, 0);
	}
}
