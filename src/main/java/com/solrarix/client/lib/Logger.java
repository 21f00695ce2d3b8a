/*
 * Wraps android.util.Log behind two static switches that Config sets. Each method maps its kind to
 * a level number and writes only when on allows it, so a change applies to every later line at
 * once.
 */
package com.solrarix.client.lib;

import android.util.Log;

/**
 * The SDK's log: a line is written when logging is on and the level (1 error … 5 verbose, set by
 * the app through Config) reaches its kind.
 */
public class Logger {
    static boolean showLog = true;
    /**
     * The default of 5 writes every kind.
     */
    static int logLevel = 5;

    public static void v(String tag, String msg) {
        if (on(5)) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (on(4)) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (on(3)) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (on(2)) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (on(1)) Log.e(tag, msg);
    }

    /** Same as d, under the name the upload callbacks call. */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /** Same as e, under the name the upload callbacks call. */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    private static boolean on(int level) {
        // A line of level n is written when logLevel is n or higher, so logLevel 2 writes e and w
        // but not i, d or v.
        return showLog && logLevel >= level;
    }
}
