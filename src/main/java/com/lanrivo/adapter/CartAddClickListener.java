/*
 * Guards a cart quantity increase. It compares the quantity shown in the row with the product's
 * inventory from CartAdapter. If there is room, it asks the adapter's listener to add one, passing
 * the product id; otherwise it shows a short toast with the inventory.
 */
package com.lanrivo.adapter;

import android.view.View;
import android.widget.Toast;

class CartAddClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartAdapter.ViewHolder holder;
    private final int position;

    CartAddClickListener(CartAdapter cartAdapter, CartAdapter.ViewHolder viewHolder, int position) {
        this.adapter = cartAdapter;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The shown quantity must parse as an int. For example, a shown 3 with an inventory of 5
        // requests an add, while a shown 5 with an inventory of 5 shows the toast.
        if (Integer.parseInt(this.holder.peopleNumView.getText().toString()) < this.adapter.products.get(this.position).getInventory()) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onAdd(this.adapter.products.get(this.position).getProduct_id());
            }
        } else {
            // The message ends with the inventory number.
            Toast.makeText(this.adapter.context, "库存量为" + this.adapter.products.get(this.position).getInventory(), Toast.LENGTH_SHORT).show();
        }
    }
}
