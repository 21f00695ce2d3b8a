/*
 * Handles the reply to a cart listing request for CartActivity by writing straight into the
 * activity's fields and views. A failed request, or a body that is not JSON with a "result" array,
 * hides loading, shows a toast and reveals the no-network layout. A good reply is mapped by Gson
 * into activity.cartProducts. A non-empty list fills the adapter, refreshes the select-all state
 * and starts the shipping address load, while a null or empty list shows the empty layout.
 */
package com.galbenor.home;

import android.view.View;


import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartListHandler extends TextHttpResponseHandler {
    
    final CartActivity activity;
    
    CartListHandler(CartActivity activity) {
        this.activity = activity; 
    }

    
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        activity.hideLoading();
        
        activity.showToast("");
        activity.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // The no-network layout is hidden before parsing, and the catch block below shows it again
        // if the body cannot be parsed.
        activity.noNetworkLayout.setVisibility(View.GONE);
        
        try {
            JSONObject jResponse = new JSONObject(response);
            
            // getJSONArray throws JSONException when "result" is missing or is not an array, so
            // that case also ends in the catch block.
            JSONArray productList = jResponse.getJSONArray("result");
            
            Gson jsonConverter = new Gson();
            // The array is turned back into text so Gson can map it, and the token's getType()
            // supplies the full ArrayList<CartProduct> type for that mapping.
            activity.cartProducts = jsonConverter.fromJson(
                    productList.toString(), 
                    new CartProductListToken(this).getType());
            
            // Only this branch leaves the loading indicator up when it hands off to
            // loadShippingAddress; the empty branch and the error paths hide it here.
            if(activity.cartProducts != null && activity.cartProducts.size() > 0) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.listLayout.setVisibility(View.VISIBLE);
                
                activity.cartAdapter.setProducts(activity.cartProducts);
                activity.cartList.closeOpenedItem();

                activity.updateSelectAll(activity.cartProducts);
                activity.loadShippingAddress();
            } else {
                activity.hideLoading();
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.listLayout.setVisibility(View.GONE);
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
            activity.showToast("");
            activity.noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

}
