/*
 * Handles one page of the promote list for ProductClassifyActivity. It ends the pull-to-refresh
 * and loading states, sets the title and an optional landing-page HTML header, appends the page's
 * items to promotes, and advances currentPage against total_page. The first page creates the list
 * and the adapter; later pages add to the same list. When the last page is reached, pulling is
 * turned off. The empty view is shown only when there is neither landing content nor any item.
 */
package com.galbenor.home;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.galbenor.R;
import com.lanrivo.adapter.PromoteListAdapter;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromoteListResponseHandler extends TextHttpResponseHandler {
    final ProductClassifyActivity activity;

    PromoteListResponseHandler(ProductClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
        this.activity.pullToRefresh.onRefreshComplete();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        this.activity.hideLoading();
        this.activity.pullToRefresh.onRefreshComplete();
        try {
            // A non-OK status shows the server's error_msg and leaves the list and the page
            // counter as they were.
            if (!"OK".equals(new JSONObject(response).getString("status"))) {
                this.activity.showToast(new JSONObject(response).getString("error_msg"));
                return;
            }
            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
            Gson converter = new Gson();
            if (new JSONObject(response).has("title")) {
                this.activity.titleView.setText(new JSONObject(response).getString("title"));
            }
            // The landing web view is added only while the list has exactly one header. Adding it
            // makes the count two, so later pages do not add it again. ClassifyItemClickListener
            // subtracts this same header count from tap positions.
            if (new JSONObject(response).has("langing_page_content") && this.activity.listView.getHeaderViewsCount() == 1) {
                this.activity.headerWebView.loadDataWithBaseURL(null, new JSONObject(response).getString("langing_page_content"), "text/html", "UTF-8", null);
                this.activity.listView.addHeaderView(this.activity.headerWebView);
            }
            this.activity.totalPages = new JSONObject(response).getInt("total_page");
            // A null promotes marks the first load. The adapter is created once and bound to that
            // list, so the appends below appear after notifyDataSetChanged.
            if (this.activity.promotes == null) {
                this.activity.promotes = converter.fromJson(jsonArray.toString(), new PromoteListTypeToken(this).getType());
                this.activity.promoteAdapter = new PromoteListAdapter(this.activity, this.activity.promotes);
                this.activity.listView.setAdapter(this.activity.promoteAdapter);
            } else {
                this.activity.promotes.addAll(converter.fromJson(jsonArray.toString(), new PromoteListType(this).getType()));
            }
            this.activity.promoteAdapter.notifyDataSetChanged();
            // currentPage counts the pages received. For example, with total_page 3, the third
            // successful reply disables further pulls.
            this.activity.currentPage++;
            if (this.activity.currentPage >= this.activity.totalPages) {
                this.activity.pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
                // The "all shown" footer is added only for lists of more than five items; shorter
                // lists end without it.
                if (this.activity.promotes != null && this.activity.promotes.size() > 5) {
                    TextView textView = new TextView(this.activity);
                    textView.setText("已显示全部内容");
                    textView.setPadding(0, 0, 0, 5);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(this.activity.getResources().getColor(R.color.gray));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                    this.activity.listView.addFooterView(textView);
                }
            }
            // A reply with landing content but no items keeps the list visible, so the header can
            // show.
            if (!new JSONObject(response).has("langing_page_content") && (this.activity.promotes == null || this.activity.promotes.size() == 0)) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
                return;
            }
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
