/*
 * Handles the cart list reply for ProductActivity. Gson turns the result array into cartProducts.
 * When the list holds at least one item, it is sent to SettlementActivity and the product screen
 * closes. Loading is hidden in every case, and network or JSON errors show a fixed retry toast.
 */
package com.galbenor.home;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartListResponseHandler extends TextHttpResponseHandler {
    final ProductActivity activity;

    CartListResponseHandler(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.showToast("网络异常，请重试");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        this.activity.hideLoading();
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
            Gson converter = new Gson();
            // The token subclass carries the list's element type, so Gson builds typed items
            // rather than plain maps.
            this.activity.cartProducts = converter.fromJson(jsonArray.toString(), new ProductCartListTypeToken(this).getType());
            if (this.activity.cartProducts == null || this.activity.cartProducts.size() <= 0) {
                // A null or empty cart returns quietly, leaving the user on the product screen
                // with no message.
                return;
            }
            Intent mIntent = new Intent(this.activity, SettlementActivity.class);
            mIntent.putExtra("cartlist", this.activity.cartProducts);
            this.activity.startActivity(mIntent);
            // Finishing here removes the product screen from the back stack, so going back from
            // settlement skips it.
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("网络异常，请重试");
        }
    }
}
