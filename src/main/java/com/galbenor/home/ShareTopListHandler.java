package com.galbenor.home;

import com.a.a.j;
import com.b.a.a.r;
import com.lanrivo.adapter.ShareTopAdapter;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareTopListHandler extends r {
    final ShareActivity activity;

    ShareTopListHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    /**
     * On failure, only the loading indicator is hidden and no message is shown.
     */
    @Override
    public void a(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
    }

    @Override
    public void a(int statusCode, Header[] headers, String response) {
        try {
            this.activity.hideLoading();
            JSONObject json = new JSONObject(response);
            if ("OK".equals(json.getString("status"))) {
                j gson = new j();
                // The result is read as a string and parsed as a list, using the type captured in
                // ShareTopListType.
                this.activity.shareTopList = (ArrayList) gson.a(json.getString("result"), new ShareTopListType(this).b());
                ShareTopAdapter adapter = new ShareTopAdapter(this.activity, this.activity.shareTopList);
                this.activity.pageListView.setAdapter(adapter);
                // Returns the scroll view to the top once the new list is bound.
                this.activity.scrollView.scrollTo(0, 0);
                return;
            }
            // Errors here go to an alert, unlike the toasts used by the other share handlers.
            this.activity.showAlert(json.getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
