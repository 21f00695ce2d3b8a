/*
 * Handles a click on the default checkbox in manage mode. It flips that checkbox and reports the
 * id of the address at the captured position to the adapter's set-default callback.
 */
package com.lanrivo.adapter;

import android.view.View;

class AddressSetDefaultClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    private final AddressAdapter.AddressViewHolder holder;
    private final int position;

    AddressSetDefaultClickListener(AddressAdapter addressAdapter, AddressAdapter.AddressViewHolder viewHolder, int position) {
        this.adapter = addressAdapter;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The new state is set only on the holder's checkbox. The next bind overwrites it from the
        // address's default flag.
        this.holder.defaultCheckBox.setChecked(!this.holder.defaultCheckBox.isChecked());
        if (this.adapter.listener != null) {
            this.adapter.listener.onAddressSetDefault(this.adapter.addresses.get(this.position).getCustomer_address_id());
        }
    }
}
