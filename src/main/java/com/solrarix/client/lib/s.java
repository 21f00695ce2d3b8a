package com.solrarix.client.lib;

import android.content.Context;

/**
 * Config under the name and member letters the app calls.
 */
public class s extends Config {
    /** USE_HTTPS of the SDK: written by the app; the server setting carries its own scheme. */
    public static boolean f;

    public static s a(Context context) {
        return (s) getInstance(context);
    }

    /** Show the SDK's log. */
    public void a(boolean showLog) {
        Logger.showLog = showLog;
    }

    /** Log level, 1 error … 5 verbose. */
    public void b(int logLevel) {
        Logger.logLevel = logLevel;
    }

    /** Visitor's nickname. */
    public void c(String nickname) {
        this.nickname = nickname;
    }

    /** Visitor's gender. */
    public void a(int gender) {
        this.gender = gender;
    }

    /** Visitor's avatar URL. */
    public void d(String avatar) {
        this.avatar = avatar;
    }

    /** Name of the worker now serving, "" while the robot serves. */
    public String v() {
        return workerName;
    }
}
