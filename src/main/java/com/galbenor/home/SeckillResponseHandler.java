/*
 * Fills both tabs of SeckillActivity from one server reply. The result object holds a SOLDING
 * entry and a PRE_SALE entry, and Gson parses each into a SeckillModel stored on the activity. The
 * first tab shows its window as start-end hours and counts down to the end. The second tab shows
 * its start day and counts down to the start. Both tabs get the same HTML description as a list
 * footer, plus an adapter over the model's result items.
 */
package com.galbenor.home;

import com.galbenor.model.SeckillModel;
import com.google.gson.Gson;
import com.lanrivo.adapter.SeckillAdapter;
import com.lanrivo.util.DateUtil;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取秒杀数据回调函数
 */
class SeckillResponseHandler extends TextHttpResponseHandler {
	final SeckillActivity activity;
	
	SeckillResponseHandler(SeckillActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		// A failed request only hides loading; no message is shown.
		activity.hideLoading();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			activity.hideLoading();
			JSONObject rep = new JSONObject(response);
			if(!"OK".equals(rep.getString("status"))){
				activity.showToast(rep.getString("error_msg"));
			} else {
				Gson jsonConverter = new Gson();
				activity.model1 = jsonConverter.fromJson(rep.getJSONObject("result").getString("SOLDING"), SeckillModel.class);
				activity.model2 = jsonConverter.fromJson(rep.getJSONObject("result").getString("PRE_SALE"), SeckillModel.class);
				
				// Timestamps must arrive as yyyy-MM-dd HH:mm:ss. For example, a start of 10:00:00
				// and an end of 12:00:00 render as 10:00-12:00.
				activity.timePeriod1.setText(DateUtil.format(DateUtil.parse(activity.model1.getStarttime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm") + "-" + DateUtil.format(DateUtil.parse(activity.model1.getEndtime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
				activity.timePeriod2.setText(DateUtil.format(DateUtil.parse(activity.model2.getStarttime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
				
				activity.status1.setText(activity.model1.getTitle());
				activity.status2.setText(activity.model2.getTitle());
				
				activity.countdown1.startCountdown(activity.model1.getEndtime());
				activity.countdown2.startCountdown(activity.model2.getStarttime());
				
				activity.webView1.loadDataWithBaseURL(null, rep.getString("description"), "text/html", "UTF-8", null);
				activity.webView2.loadDataWithBaseURL(null, rep.getString("description"), "text/html", "UTF-8", null);
				
				// Headers and footers are added before setAdapter, which older ListView versions
				// require.
				activity.listView1.addHeaderView(activity.pageTop1);
				activity.listView1.addFooterView(activity.webView1);
				
				activity.listView2.addHeaderView(activity.pageTop2);
				activity.listView2.addFooterView(activity.webView2);
				
				SeckillAdapter adapter1 = new SeckillAdapter(activity, activity.model1.getResult(), activity.model1.getIsstart());
				activity.listView1.setAdapter(adapter1);
				
				// The second adapter gets a fixed 2 rather than the model's isstart value.
				SeckillAdapter adapter2 = new SeckillAdapter(activity, activity.model2.getResult(), 2);
				activity.listView2.setAdapter(adapter2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
