/*
 * Applies the server's cart total to ProductActivity. On an OK status the result count is shown on
 * the cart badge, or the badge is hidden when the count is zero or less, and cartCount is set to
 * the same number. Network failures and non-OK replies leave the badge and the count as they were.
 */
package com.galbenor.home;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartCountResponseHandler extends TextHttpResponseHandler {
    final ProductActivity activity;

    CartCountResponseHandler(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if ("OK".equals(object.getString("status"))) {
                if (object.getInt("result") > 0) {
                    // The badge shows the raw result string, e.g. a result of 3 shows "3".
                    this.activity.cartBadge.setText(object.getString("result"));
                    this.activity.cartBadge.setVisibility(View.VISIBLE);
                } else {
                    this.activity.cartBadge.setVisibility(View.GONE);
                }
                this.activity.cartCount = object.getInt("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
