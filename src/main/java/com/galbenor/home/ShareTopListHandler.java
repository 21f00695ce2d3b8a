/*
 * Loads the share top list for ShareActivity. On status OK it parses result into shareTopList,
 * binds it to pageListView through ShareTopAdapter and scrolls back to the top. Otherwise the
 * server's error_msg is shown as an alert rather than a toast.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.lanrivo.adapter.ShareTopAdapter;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareTopListHandler extends TextHttpResponseHandler {
    final ShareActivity activity;

    ShareTopListHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // The loading indicator is hidden on failure as well as on success, so it is not left
        // showing after a failed request.
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            this.activity.hideLoading();
            JSONObject json = new JSONObject(response);
            if ("OK".equals(json.getString("status"))) {
                Gson gson = new Gson();
                // The ShareTopListType token keeps the ArrayList<ShareTopModel> element type for
                // Gson. The list field is assigned before the adapter is built from it.
                this.activity.shareTopList = gson.fromJson(json.getString("result"), new ShareTopListType(this).getType());
                ShareTopAdapter adapter = new ShareTopAdapter(this.activity, this.activity.shareTopList);
                this.activity.pageListView.setAdapter(adapter);
                // The scroll position is reset after rebinding so the new list is seen from its
                // first row.
                this.activity.scrollView.scrollTo(0, 0);
                return;
            }
            this.activity.showAlert(json.getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
