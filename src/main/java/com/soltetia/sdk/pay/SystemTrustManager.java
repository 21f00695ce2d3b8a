/*
 * An X509TrustManager that passes every check to the platform's default trust manager, looked up
 * again on each call. HttpUtil.SslFactory installs it in its TLS context, so the HTTPS posts are
 * checked against the system's certificates.
 */
package com.soltetia.sdk.pay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 微信支付
 *
 */
class SystemTrustManager implements X509TrustManager {
    final HttpUtil.SslFactory factory;

    SystemTrustManager(HttpUtil.SslFactory factory) {
        this.factory = factory;
    }

    // 使用系统默认的证书校验
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager.
        throw new CertificateException("No system X509TrustManager");
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Throws CertificateException when the chain is not trusted; nothing is cached between
        // calls.
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        try {
            return systemTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // This method cannot throw, so a failed lookup gives no accepted issuers.
            return new X509Certificate[0];
        }
    }

}
