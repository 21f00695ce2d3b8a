/*
 * Lists shipping addresses in two modes switched by setManageMode. Normal mode shows a single
 * checkbox that marks the default address. Manage mode shows a panel with a default checkbox and a
 * delete button, and their clicks reach AddressActionCallback through the two click listener
 * classes. Those listeners read this adapter's package-private addresses and listener fields.
 * Changing the mode or the list calls notifyDataSetChanged so that visible rows are rebound.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.entity.Address;
import com.lanrivo.util.InputRules;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
	/**
	 * False until setManageMode is called, so rows start in normal mode.
	 */
	private boolean manageMode;
	private Context context;
	ArrayList<Address> addresses;
	/**
	 * May be null; the click listeners then skip the callback.
	 */
	AddressActionCallback listener = null;

	public static interface AddressActionCallback {
		void onAddressDelete(String addressId);

		void onAddressSetDefault(String addressId);
	}

	public class AddressViewHolder {
		private CheckBox    checkBox;
		CheckBox    defaultCheckBox;
		private TextView    carrierTitle;
		private TextView    deleteButton;
		private TextView    identityNumber;
		private TextView    methodTitle;
		private TextView    price;
		private LinearLayout layoutManage;
	}

	public AddressAdapter(Context context, ArrayList<Address> addresses) {
		this.context = context;
		this.addresses = addresses;
	}
	
	public void setListener(AddressActionCallback listener) {
		this.listener = listener;
	}
	
	public void setManageMode(boolean manageMode) {
		this.manageMode = manageMode;
		notifyDataSetChanged();
	}
	
	public void setAddresses(ArrayList<Address> addresses) {
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_addresslist, null);
			holder.carrierTitle = (TextView) convertView.findViewById(R.id.tv_carrier_title);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.methodTitle = (TextView) convertView.findViewById(R.id.tv_method_title);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbox);
			holder.layoutManage = (LinearLayout) convertView.findViewById(R.id.layout_manage);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.defaultCheckBox = (CheckBox) convertView.findViewById(R.id.cbox_default);
			holder.identityNumber = (TextView) convertView.findViewById(R.id.tv_identity_number);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		if (manageMode) {
			holder.layoutManage.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
			// New listeners are attached on every bind so each one holds the current position, not
			// the position the recycled row had before.
			holder.defaultCheckBox.setOnClickListener(new AddressSetDefaultClickListener(this, holder, position));
			holder.deleteButton.setOnClickListener(new AddressDeleteClickListener(this, position));
		} else {
			// Listeners attached in an earlier manage-mode bind stay on the views but are hidden
			// along with the panel.
			holder.layoutManage.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		// Both checkboxes mirror the default flag, whichever of them is visible.
		if (addresses.get(position).isIs_default_shipping()) {
			holder.checkBox.setChecked(true);
			holder.defaultCheckBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
			holder.defaultCheckBox.setChecked(false);
		}
		// The holder fields show different data from their names: carrierTitle gets the first name
		// and price gets the telephone.
		holder.carrierTitle.setText(addresses.get(position).getFirstname());
		holder.price.setText(addresses.get(position).getTelephone());
		// Region, city and street are joined with no separator, and String.valueOf turns a null
		// region into the text "null".
		holder.methodTitle.setText(new StringBuilder(String.valueOf(addresses.get(position).getRegion())).append(addresses.get(position).getCity()).append(addresses.get(position).getStreet())
				.toString());
		// The identity row is shown or hidden on every bind, because a recycled row may have shown
		// a number before.
		if (addresses.get(position).getIdentity_number() != null) {
			holder.identityNumber.setText(InputRules.formatIdentityNumber(addresses.get(position).getIdentity_number()));
			holder.identityNumber.setVisibility(View.VISIBLE);
		} else {
			holder.identityNumber.setVisibility(View.GONE);
		}
		return convertView;
	}
}
