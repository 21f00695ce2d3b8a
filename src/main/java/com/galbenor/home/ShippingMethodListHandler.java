/*
 * Fetches shipping methods for ShippingMethodActivity, stores them in shippingMethods and binds
 * them to listView through ShippingMethodAdapter. ShippingMethodItemClickListener reads the same
 * list when a row is tapped, so a tap before this succeeds does nothing.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.lanrivo.adapter.ShippingMethodAdapter;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShippingMethodListHandler extends TextHttpResponseHandler {
    final ShippingMethodActivity activity;

    ShippingMethodListHandler(ShippingMethodActivity shippingMethodActivity) {
        this.activity = shippingMethodActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // On a request failure the loading indicator is hidden and a fixed toast is shown, while
        // shippingMethods keeps its earlier value.
        this.activity.hideLoading();
        this.activity.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // Loading is hidden before parsing, so a JSONException, which is only printed, does not
        // leave it visible.
        this.activity.hideLoading();
        try {
            if ("OK".equals(new JSONObject(response).getString("status"))) {
                JSONArray array = new JSONObject(response).getJSONArray("result");
                Gson gson = new Gson();
                // The ShippingMethodListType token keeps the ArrayList<ShippingMethod> element
                // type for Gson. The field is assigned before the adapter reads it.
                this.activity.shippingMethods = gson.fromJson(array.toString(), new ShippingMethodListType(this).getType());
                this.activity.listView.setAdapter(new ShippingMethodAdapter(this.activity, this.activity.shippingMethods));
                return;
            }
            // On a non-OK status the server's error_msg is shown, and the list and adapter stay
            // unchanged.
            this.activity.showToast(new JSONObject(response).getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
