/*
 * Helps the response handlers log reply bodies readably, and wraps the system clock.
 */
package com.solrarix.client.lib;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {
    /**
     * Matches a backslash, the letter u and four hex digits, and captures the digits.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * Turns the server's \\uXXXX escapes into the characters they stand for, so the body reads as
     * text in the log and parses the same.
     */
    public static String decode(String body) {
        Matcher m = UNICODE.matcher(body);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
