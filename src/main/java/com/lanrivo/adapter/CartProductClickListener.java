/*
 * Per-row click handler that holds its adapter and a position fixed at bind time.
 */
package com.lanrivo.adapter;

import android.view.View;

/**
 * Reports the product id at the bind-time position to the adapter's listener. With no listener, a
 * click does nothing.
 */
class CartProductClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;

    CartProductClickListener(CartAdapter cartAdapter, int position) {
        this.adapter = cartAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            // The list is read at click time, not at bind time, so the position must still be in
            // range then.
            this.adapter.listener.onProductClick(this.adapter.products.get(this.position).getProduct_id());
        }
    }
}
