package com.solrarix.client.lib;

import android.content.Context;

/**
 * The chat client's configuration: the visitor's name, gender and avatar set by the app (through
 * s), the serving worker's name, and the server address and site read from AppSettings.
 */
public class Config {
    public static int CONNECT_TIMEOUT = 10000;
    private static Config instance;
    private AppSettings settings;
    String nickname = "";
    String avatar = "";
    int gender;
    String workerName = "";

    /** The one instance is an s, the name the app uses; its settings are those of the asking context's app. */
    public static Config getInstance(Context context) {
        if (instance == null) {
            instance = new s();
        }
        instance.settings = new AppSettings(context.getApplicationContext());
        return instance;
    }

    public String getSid() {
        return settings.getSid();
    }

    public String getServer() {
        return settings.getServer();
    }

    /** A request URL on the chat server, naming the site and this visitor. */
    String url(String path) {
        return getServer() + path + "?sid=" + getSid() + "&visitor=" + settings.getVisitor();
    }
}
