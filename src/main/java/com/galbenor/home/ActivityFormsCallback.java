package com.galbenor.home;

import com.a.a.j;
import com.b.a.a.r;
import com.galbenor.model.ActivitiesForm;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityFormsCallback extends r {

	final HomeFragment home;

	ActivityFormsCallback(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseBody) {
		try {
			if ("".equals(new JSONObject(responseBody).getString("status"))) {
				j converter = new j();
				ActivitiesForm form = converter.a(new JSONObject(responseBody).getString("result"), ActivitiesForm.class);
				if (home.prefs.getString("activityurl", null) == null
						|| !form.getImage().equals(home.prefs.getString("activityurl", null))) {// 弹出活动弹窗
					home.prefs.edit().putString("activityurl", form.getImage()).commit();
					home.showActivityDialog(form);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseBody, Throwable error) {
	}
}
