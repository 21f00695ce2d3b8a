/*
 * Reads the integer result of the cart-count response and passes it to Main_FA.updateCartCount.
 * Failures are silent, so a network error keeps the previous badge.
 */
package com.galbenor.home;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车商品数量: OK 时更新底部购物车角标, 其余情况不变
 */
class CartQtyResponseHandler extends TextHttpResponseHandler {
	final Main_FA activity;

	CartQtyResponseHandler(Main_FA activity) {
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
				// getInt also accepts a numeric string. A non-numeric result throws, and the
				// exception is only logged.
				activity.updateCartCount(object.getInt("result"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
