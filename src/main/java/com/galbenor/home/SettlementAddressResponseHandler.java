/*
 * Parses the settlement address reply into SettlementActivity.address with Gson. An address with a
 * first name fills the consignee, phone, id and address rows and sets defaultValue from
 * customs_id. An address without one clears the rows and shows the tip view. In both cases an OK
 * reply then calls loadShipping, so the shipping step follows the address step.
 */
package com.galbenor.home;

import android.view.View;

import com.galbenor.entity.Address;
import com.google.gson.Gson;
import com.lanrivo.util.InputRules;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementAddressResponseHandler extends TextHttpResponseHandler {
	final SettlementActivity activity;
	
	SettlementAddressResponseHandler(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		// A network failure ends loading and shows a retry toast; the address and the rows are
		// left as they were.
		activity.hideLoading();
		activity.showToast("网络异常，请重试");
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// The success path does not hide loading here; only the error branch and a parse failure do.
		try {
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.hideLoading();
				activity.showToast(new JSONObject(response).getString("error_msg"));
			} else {
				JSONObject map = new JSONObject(response).getJSONObject("result");
				Gson jsonConverter = new Gson();
				activity.address = jsonConverter.fromJson(map.toString(), Address.class);
				
				if(activity.address.getFirstname() != null){
					activity.consigneeView.setText("收货人："+activity.address.getFirstname());
					activity.phoneView.setText(activity.address.getTelephone());
					// The id row is hidden when the id is null or empty; otherwise the id is shown
					// through formatIdentityNumber.
					if(activity.address.getIdentity_number() == null || "".equals(activity.address.getIdentity_number())){
						activity.identityNumberView.setVisibility(View.GONE);
					} else {
						activity.identityNumberView.setText(InputRules.formatIdentityNumber(activity.address.getIdentity_number()));
						activity.identityNumberView.setVisibility(View.VISIBLE);
					}
					
					// SettlementPayClickListener checks defaultValue before allowing payment for
					// CN addresses.
					activity.defaultValue = activity.address.getCustoms_id();
					// Region, city and street are joined with no separator.
					activity.addressView.setText("收货地址："+activity.address.getRegion() + activity.address.getCity()+ activity.address.getStreet());
					activity.tipView.setVisibility(View.GONE);
				} else {
					// Clearing leaves defaultValue unchanged, and the id row keeps its current
					// visibility.
					activity.consigneeView.setText("");
					activity.phoneView.setText("");
					activity.identityNumberView.setText("");
					activity.tipView.setVisibility(View.VISIBLE);
					activity.addressView.setText("");
				}
				
				activity.loadShipping();
			}
		} catch (JSONException e) {
			// A malformed reply ends loading and shows the same toast as a network failure.
			e.printStackTrace();
			activity.hideLoading();
			activity.showToast("网络异常，请重试");
		}
	}
}
