/*
 * Handles the quantity-decrease response. Any HTTP success reloads the cart whatever the body
 * says. A failure clears loading and shows a toast; loading is not cleared here on success.
 */
package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;

class CartReduceHandler extends TextHttpResponseHandler {
    
    final CartActivity activity;
    
    CartReduceHandler(CartActivity activity) {
        this.activity = activity; 
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        activity.hideLoading();
        
        activity.showToast("");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadCart();
    }

}
