/*
 * Shows the customer's shipping address on the settlement screen. The parsed Address becomes
 * activity.address, which the address, shipping-method and submit listeners all check, and a named
 * address also supplies activity.customsId for the order. loadSelectedShipping runs whether or not
 * an address exists.
 */
package com.brimelix.mytaobao.home;

import android.view.View;

import com.galbenor.entity.Address;
import com.google.gson.Gson;
import com.lanrivo.util.InputRules;

import org.apache.http.Header;

class ShippingAddressResponseHandler extends AsyncHttpResp {
	final SettlementActivity activity;

	ShippingAddressResponseHandler(SettlementActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		activity.address = new Gson().fromJson(result.toString(), Address.class);
		// An address without a name counts as none: the fields are cleared and the tip shows.
		if (activity.address.getFirstname() != null) {
			activity.consigneeText.setText("收货人：" + activity.address.getFirstname());
			activity.phoneText.setText(activity.address.getTelephone());
			// A null or empty identity number hides its line instead of showing a blank one.
			if (activity.address.getIdentity_number() == null || "".equals(activity.address.getIdentity_number())) {
				activity.identityNumberText.setVisibility(View.GONE);
			} else {
				activity.identityNumberText.setText(InputRules.formatIdentityNumber(activity.address.getIdentity_number()));
				activity.identityNumberText.setVisibility(View.VISIBLE);
			}
			// The address's customs id becomes the order's default declaration; a later customs
			// reply may replace or clear it.
			activity.customsId = activity.address.getCustoms_id();
			activity.addressText.setText("收货地址：" + activity.address.getRegion() + activity.address.getCity() + activity.address.getStreet());
			activity.tipText.setVisibility(View.GONE);
		} else {
			activity.consigneeText.setText("");
			activity.phoneText.setText("");
			activity.identityNumberText.setText("");
			activity.addressText.setText("");
			activity.tipText.setVisibility(View.VISIBLE);
		}
		activity.loadSelectedShipping();
	}
}
