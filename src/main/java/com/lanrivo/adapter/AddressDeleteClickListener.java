/*
 * Sends the id of the address at a captured position to the adapter's delete callback, looking the
 * address up in the adapter's current list at click time.
 */
package com.lanrivo.adapter;

import android.view.View;

class AddressDeleteClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final int position;

    AddressDeleteClickListener(AddressAdapter addressAdapter, int position) {
        this.adapter = addressAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the click is ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.onAddressDelete(this.adapter.addresses.get(this.position).getCustomer_address_id());
        }
    }
}
