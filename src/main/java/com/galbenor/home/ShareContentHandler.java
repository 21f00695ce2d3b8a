package com.galbenor.home;


import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the share process text. ShareActivityClickListener shows it and treats null as not yet
 * loaded.
 */
class ShareContentHandler extends TextHttpResponseHandler {
    final ShareActivity activity;

    ShareContentHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    /**
     * Failures are ignored, so shareProcess stays null and the next tap fetches it again.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("OK".equals(json.getString("status"))) {
                this.activity.shareProcess = json.getString("result");
            } else {
                this.activity.showToast(json.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
