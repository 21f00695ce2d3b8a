/*
 * Keeps the visitor's profile and the worker name in one shared instance, which every getInstance
 * call refreshes with a new AppSettings for the caller's app. url joins the stored server, site ID
 * and visitor into the base of every request, and ClientAgent appends its own parameters after it.
 * The log setters write Logger's static switches, so they apply to the whole SDK at once.
 */
package com.solrarix.client.lib;

import android.content.Context;

/**
 * The chat client's configuration: the visitor's name, gender and avatar set by the app, the
 * serving worker's name, and the server address and site read from AppSettings.
 */
public class Config {
    /**
     * Milliseconds; HttpCallback uses it as the connect timeout of every request.
     */
    public static int CONNECT_TIMEOUT = 10000;
    /** USE_HTTPS of the SDK: written by the app; the server setting carries its own scheme. */
    public static boolean USE_HTTPS;
    private static Config instance;
    private AppSettings settings;
    /**
     * Sent URL-encoded in the connect request, as is avatar.
     */
    String nickname = "";
    String avatar = "";
    /**
     * Sent as a plain number in the connect request; it stays 0 until the app sets it.
     */
    int gender;
    /**
     * ConnectResponseHandler writes it from the connect reply's worker field.
     */
    String workerName = "";

    /** The one instance; its settings are those of the asking context's app. */
    public static Config getInstance(Context context) {
        if (instance == null) {
            instance = new Config();
        }
        // The settings are replaced on every call and follow the latest caller, while the profile
        // fields are kept across calls.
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
        // The server string is used exactly as stored, so "/history" yields the server followed by
        // "/history?sid=", the site and "&visitor=".
        return getServer() + path + "?sid=" + getSid() + "&visitor=" + settings.getVisitor();
    }

    /** Show the SDK's log. */
    public void setShowLog(boolean showLog) {
        Logger.showLog = showLog;
    }

    /** Log level, 1 error … 5 verbose. */
    public void setLogLevel(int logLevel) {
        Logger.logLevel = logLevel;
    }

    /** Visitor's nickname. */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** Visitor's gender. */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /** Visitor's avatar URL. */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** Name of the worker now serving, "" while the robot serves. */
    public String getWorkerName() {
        return workerName;
    }
}
