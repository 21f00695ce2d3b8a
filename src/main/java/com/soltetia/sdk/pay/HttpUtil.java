/*
 * Sends one XML body by POST and returns the whole reply as bytes. HTTPS connections get their
 * socket factory from SslFactory, whose TLS context checks certificates through
 * SystemTrustManager.
 */
package com.soltetia.sdk.pay;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import android.util.Log;

/**
 * 微信支付统一下单的 HTTP 请求
 */
class HttpUtil {

    /**
     * POST 一段 xml, 返回应答内容; 失败时返回空数组
     */
    static byte[] httpPost(String url, String entity) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A fresh SslFactory is made for each request.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new SslFactory().socketFactory);
            }
            // Ten seconds each for connecting and for every read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(entity.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until the end of the stream.
            for (int n; (n = in.read(buf)) != -1;) {
                body.write(buf, 0, n);
            }
            in.close();
            connection.disconnect();
            return body.toByteArray();
        } catch (Exception e) {
            // Any failure gives an empty array, including an HTTP error status that makes
            // getInputStream throw, so callers must treat zero length as failure.
            Log.e("HttpUtil", "httpPost failed: " + e);
            return new byte[0];
        }
    }

    /**
     * HTTPS 连接使用 SystemTrustManager(系统证书校验)
     */
    static class SslFactory {
        final SSLSocketFactory socketFactory;

        SslFactory() throws Exception {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source take the defaults.
            context.init(null, new TrustManager[] { new SystemTrustManager(this) }, null);
            socketFactory = context.getSocketFactory();
        }
    }
}
