/*
 * Parses the share-model response into ShareActivity.shareModel. Errors surface only as a toast of
 * error_msg or a printed stack trace.
 */
package com.galbenor.home;

import com.galbenor.model.ShareModel;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads shareModel. Until it holds a title, ShareActivityClickListener reloads the page instead of
 * opening the share picker.
 */
class ShareModelHandler extends TextHttpResponseHandler {
    final ShareActivity activity;

    ShareModelHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    /**
     * Request failures are ignored, so shareModel keeps whatever value it already had.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("OK".equals(json.getString("status"))) {
                Gson gson = new Gson();
                // result is read with getString and mapped onto ShareModel. This branch is the
                // only one that changes shareModel; a non-OK status leaves it as it was.
                this.activity.shareModel = gson.fromJson(json.getString("result"), ShareModel.class);
                return;
            }
            // On a non-OK status the server's text is shown instead. A missing status or error_msg
            // key falls into the catch and shows nothing.
            this.activity.showToast(json.getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
