/*
 * Fills MyCouponActivity's coupon list from the server reply. Both callbacks end the
 * pull-to-refresh state and hide loading first, so the list never stays stuck refreshing. On an OK
 * reply the result array is parsed with Gson into the activity's coupons. That list is filtered by
 * the current tab, handed to the adapter and used to choose between the list and the empty view.
 */
package com.galbenor.home;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


class CouponListResponseHandler extends TextHttpResponseHandler {
    final MyCouponActivity activity;

    CouponListResponseHandler(MyCouponActivity activity) {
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
                // A reply with OK status but no result key leaves the previous coupons and views
                // unchanged.
                if (new JSONObject(s).has("result")) {
                    JSONArray array = new JSONObject(s).getJSONArray("result");
                    Gson converter = new Gson();
                    activity.coupons = converter.fromJson(array.toString(), new CouponListTypeToken(this).getType());
                    activity.adapter.setCoupons(activity.filterCoupons(activity.coupons, activity.currentTab));
                    // The empty check uses the same filtered list as the adapter, so a tab with no
                    // matching coupons shows the empty layout even when coupons itself is not
                    // empty.
                    if ((activity.filterCoupons(activity.coupons, activity.currentTab) == null) || (activity.filterCoupons(activity.coupons, activity.currentTab).size() == 0)) {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    } else {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                activity.hideLoading();
                String errMsg = new JSONObject(s).getString("error_msg");
                activity.showToast(errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
