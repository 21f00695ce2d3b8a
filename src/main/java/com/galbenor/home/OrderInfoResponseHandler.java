/*
 * Turns the order detail reply into OrderInfoActivity's screen. Any reply hides the loading
 * indicator. On OK status the result object is parsed with Gson into the activity's orderInfo,
 * which RefundClickListener and TrackItemClickListener read later. Every label, the refund
 * controls, the track list and the product list are then filled from it, ending with a posted
 * ScrollToTopRunnable. An error status shows the server's error_msg.
 */
package com.galbenor.home;

import android.text.Html;
import android.view.View;

import com.galbenor.model.OrderInfo;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrivo.adapter.CartProductAdapter;
import com.lanrivo.adapter.TrackAdapter;

class OrderInfoResponseHandler extends TextHttpResponseHandler {
    final OrderInfoActivity activity;

    OrderInfoResponseHandler(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        activity.hideLoading();
        try {
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                JSONObject orderObj = new JSONObject(s).getJSONObject("result");
                Gson converter = new Gson();
                activity.orderInfo = converter.fromJson(orderObj.toString(), OrderInfo.class);
                // The countdown is only shown and started when cancel_at is a non-empty string;
                // otherwise its visibility is left as it was.
                if ((activity.orderInfo.getCancel_at() != null) && !(activity.orderInfo.getCancel_at().equals(""))) {
                    activity.countdownText.setVisibility(View.VISIBLE);
                    activity.countdownText.startCountdown(activity.orderInfo.getCancel_at());
                }
                activity.statusText.setText("订单状态：" + activity.orderInfo.getStatus());
                activity.orderIdText.setText("订单号：" + activity.orderInfo.getIncrement_id());
                // A missing or empty tracking title or number falls back to the text 无 instead of
                // showing null or a blank value.
                activity.trackTitleText.setText("物流：" + (((activity.orderInfo.getTracking_title() != null) && (!"".equals(activity.orderInfo.getTracking_title()))) ? activity.orderInfo.getTracking_title() : "无"));
                activity.trackNumberText.setText("运单号：" + (((activity.orderInfo.getTracking_number() != null) && (!"".equals(activity.orderInfo.getTracking_number()))) ? activity.orderInfo.getTracking_number() : "无"));
                // Html.fromHtml renders the grand total in red, and the same value fills both this
                // line and the grand total line below.
                activity.totalText.setText(Html.fromHtml("支付金额：<font color=\"red\">" + activity.orderInfo.getGrand_total() + "</font>"));
                activity.paymentMethodText.setText(String.format("(%s)", activity.orderInfo.getPayment_method()));
                activity.consigneeText.setText("收货人：" + activity.orderInfo.getShipping_address().getName());
                activity.phoneText.setText(activity.orderInfo.getShipping_address().getTelephone());
                // The address line joins country name, city and street with no separator between
                // them.
                activity.addressText.setText("收货地址：" + activity.orderInfo.getShipping_address().getCountry_name() + activity.orderInfo.getShipping_address().getCity() + activity.orderInfo.getShipping_address().getStreet());
                activity.subtotalText.setText(activity.orderInfo.getSubtotal());
                activity.shippingAmountText.setText(activity.orderInfo.getShipping_amount());
                activity.discountAmountText.setText(activity.orderInfo.getDiscount_amount());
                activity.grandTotalText.setText(Html.fromHtml("应付总额：<font color=\"red\">" + activity.orderInfo.getGrand_total() + "</font>"));
                activity.timeText.setText("下单时间：" + activity.orderInfo.getCreate_at());
                // An isCanOrefund value of 0 hides the refund button, and any other value shows
                // it.
                if (activity.orderInfo.getIsCanOrefund() == 0) {
                    activity.refundText.setVisibility(View.GONE);
                } else {
                    activity.refundText.setVisibility(View.VISIBLE);
                }
                // The refund status line only appears when the label is a non-empty string.
                if ((activity.orderInfo.getOrefund_status_label() != null) && !"".equals(activity.orderInfo.getOrefund_status_label())) {
                    activity.refundStatusText.setVisibility(View.VISIBLE);
                    activity.refundStatusText.setText("退货状态：" + activity.orderInfo.getOrefund_status_label());
                } else {
                    activity.refundStatusText.setVisibility(View.GONE);
                }
                // With no track list the track view is hidden; with one, a TrackAdapter is set
                // over that list, and TrackItemClickListener indexes the same list.
                if (activity.orderInfo.getTrack() == null) {
                    activity.trackList.setVisibility(View.GONE);
                } else {
                    TrackAdapter trackAdapter = new TrackAdapter(activity, activity.orderInfo.getTrack());
                    activity.trackList.setAdapter(trackAdapter);
                }
                CartProductAdapter cartProductAdapter = new CartProductAdapter(activity, activity.orderInfo.getItems());
                activity.productList.setAdapter(cartProductAdapter);
                // Posting queues the scroll to run after this callback returns, so it happens once
                // the adapters set above are in place rather than during this pass.
                activity.scrollView.post(new ScrollToTopRunnable(this));
            } else {
                String errMsg = new JSONObject(s).getString("error_msg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            // A JSONException from any step, including a missing result object, shows the same
            // network-error toast as a failed request.
            e.printStackTrace();
            activity.showToast("网络异常，请重试");
        }
    }
}
