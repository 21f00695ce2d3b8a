package com.galbenor.home;

import com.a.a.j;
import com.b.a.a.r;
import com.galbenor.model.ShareModel;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads shareModel. Until it holds a title, ShareClickListener2 reloads the page instead of
 * opening the share picker.
 */
class ShareModelHandler extends r {
    final ShareActivity activity;

    ShareModelHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    /**
     * Failures are ignored, leaving shareModel unchanged.
     */
    @Override
    public void a(int statusCode, Header[] headers, String response, Throwable error) {
    }

    @Override
    public void a(int statusCode, Header[] headers, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("OK".equals(json.getString("status"))) {
                j gson = new j();
                this.activity.shareModel = gson.a(json.getString("result"), ShareModel.class);
                return;
            }
            this.activity.showToast(json.getString("error_msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
