package com.solrarix.client.lib;

/**
 * Logger under the name the app calls (j.d).
 */
public class j extends Logger {
}
