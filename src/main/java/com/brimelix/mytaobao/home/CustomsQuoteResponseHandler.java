/*
 * Decides which customs declaration the settlement order carries. When the reply flags customs as
 * needed, the declarations are parsed into activity.customsModels and the first id is preselected
 * into activity.customsId, which SubmitOrderClickListener checks and sends on; otherwise both are
 * cleared.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;

import com.galbenor.home.SelectDeclareCustomsActivity;
import com.galbenor.model.DeclareCustomsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

import java.util.ArrayList;

class CustomsQuoteResponseHandler extends AsyncHttpResp {
	final SettlementActivity activity;

	CustomsQuoteResponseHandler(SettlementActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void success(Object result, Header[] headers, int statusCode) {
		super.success(result, headers, statusCode);
		// customs "1" means the order needs a customs entry: the first is taken, and with more
		// than one the customer picks.
		if ("1".equals(reply.optString("customs"))) {
			activity.customsModels = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<DeclareCustomsModel>>() {
			}.getType());
			if (activity.customsModels != null && activity.customsModels.size() > 0) {
				activity.customsId = activity.customsModels.get(0).getCustoms_id();
			}
			// With exactly one declaration, no screen opens. With two or more, the first id stays
			// as the default until the picker returns a choice.
			if (activity.customsModels != null && activity.customsModels.size() > 1) {
				activity.startActivityForResult(new Intent(activity, SelectDeclareCustomsActivity.class)
						.putExtra("list", activity.customsModels), activity.REQUEST_CUSTOMS);
			}
		} else {
			// The empty string counts as missing in SubmitOrderClickListener, so a CN address is
			// then refused at submit.
			activity.customsModels = null;
			activity.customsId = "";
		}
	}
}
