/*
 * Thin wrapper over one private SharedPreferences file. Each setter writes a single key and
 * commits, and each getter returns a default when its key is absent.
 */
package com.solrarix.client.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's stored settings (prefs file "v5_client"). "server" holds the chat server's base URL,
 * e.g. http://127.0.0.1:8090, and "sid" the site id; with no server set every request fails and is
 * only logged.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("v5_client", Context.MODE_PRIVATE);
    }

    public void setInitialized(boolean initialized) {
        // commit writes to disk on the calling thread and blocks until it finishes, unlike apply.
        prefs.edit().putBoolean("initialized", initialized).commit();
    }

    public void setAppPush(int appPush) {
        prefs.edit().putInt("app_push", appPush).commit();
    }

    public void setAppTitle(String appTitle) {
        prefs.edit().putString("app_title", appTitle).commit();
    }

    public String getAppTitle() {
        return prefs.getString("app_title", "");
    }

    public String getServer() {
        // Returns an empty string when no server is stored.
        return prefs.getString("server", "");
    }

    public String getSid() {
        return prefs.getString("sid", "1");
    }

    /** The visitor id the server keeps this device's history under, made once. */
    public String getVisitor() {
        // Generated and stored on the first call, so later calls return the same random UUID until
        // the prefs are cleared.
        if (!prefs.contains("visitor")) {
            prefs.edit().putString("visitor", UUID.randomUUID().toString()).commit();
        }
        return prefs.getString("visitor", "");
    }
}
