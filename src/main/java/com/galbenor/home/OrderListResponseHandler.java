/*
 * Loads MyOrderActivity's order list from the server reply. Both callbacks first hide loading and
 * end the pull-to-refresh state. On OK status the result array is parsed with Gson into the
 * activity's orders, and a fresh OrderAdapter built around it is set on the list view. The empty
 * layout replaces the list when there are no orders. Error statuses show error_msg, and malformed
 * replies show the network-error toast.
 */
package com.galbenor.home;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrivo.adapter.OrderAdapter;

class OrderListResponseHandler extends TextHttpResponseHandler {
    final MyOrderActivity activity;

    OrderListResponseHandler(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.hideLoading();
        activity.listRefresh.onRefreshComplete();
        activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        activity.hideLoading();
        activity.listRefresh.onRefreshComplete();
        try {
            JSONObject obj = new JSONObject(s);
            String status = obj.getString("status");
            if ("OK".equals(status)) {
                JSONArray array = new JSONObject(s).getJSONArray("result");
                Gson converter = new Gson();
                // orders is replaced on each reply, and OrderItemClickListener indexes into
                // whatever list was last stored here.
                activity.orders = converter.fromJson(array.toString(), new OrderListTypeToken(this).getType());
                activity.adapter = new OrderAdapter(activity, activity.orders, activity);
                activity.listView.setAdapter(activity.adapter);
                // Null and an empty list both count as no orders.
                if ((activity.orders == null) || (activity.orders.size() == 0)) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
            } else {
                String errMsg = new JSONObject(s).getString("error_msg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("网络异常，请重试");
        }
    }
}
