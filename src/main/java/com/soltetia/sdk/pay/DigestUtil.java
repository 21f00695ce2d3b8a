/*
 * Gives the MD5 digest of a byte array as lowercase hex.
 */
package com.soltetia.sdk.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名用的 MD5
 */
class DigestUtil {

    /**
     * MD5 摘要, 小写十六进制
     */
    static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // The mask gives the byte's unsigned value, so -1 becomes ff and 10 becomes 0a,
                // and the result always has 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need no handling.
            throw new IllegalStateException(e);
        }
    }
}
