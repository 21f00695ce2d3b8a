package com.galbenor.home;

import com.b.a.a.r;

import org.apache.http.Header;

class CartReduceHandler extends r {
    
    final CartActivity activity;
    
    CartReduceHandler(CartActivity activity) {
        this.activity = activity; 
    }
    
    @Override
    public void a(int statusCode, Header[] headers, String response, Throwable throwable) {
        activity.hideLoading();
        
        activity.showToast("");
    }

    @Override
    public void a(int statusCode, Header[] headers, String response) {
        activity.loadCart();
    }

}
