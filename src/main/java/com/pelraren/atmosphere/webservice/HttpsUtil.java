/*
 * Builds an OkHttp client builder whose TLS sockets come from an SSLContext set up with a custom
 * X509 trust manager. For a non-empty server chain, that manager first runs the platform's default
 * trust manager. It then walks each certificate, checking its dates and verifying it against its
 * own public key. getHostnameVerifier returns a verifier that defers to HttpsURLConnection's
 * default.
 */
package com.pelraren.atmosphere.webservice;

import com.pelraren.common.common.KLog;

import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtil {

    /**
     * 获取OkHttp请求客户端Builder
     */
    public static OkHttpClient.Builder getBuilder() {
        // Each call makes a new builder with 10-second connect and read timeouts, and callers can
        // add more settings before build().
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.sslSocketFactory(getSSLSocketFactory());//配置
        builder.connectTimeout(10, TimeUnit.SECONDS);//设置超时时间
        builder.readTimeout(10, TimeUnit.SECONDS);
        return builder;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Passing null key managers means no client certificate is offered, and the trust
            // manager array holds only the custom manager.
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Setup failures become unchecked, so getBuilder throws instead of returning a builder
            // that lacks this socket factory.
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() {
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                           String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                           String authType) throws CertificateException {
                if (chain != null) {
                    if (chain.length > 0) {
                        // Validate the chain against the platform's trusted CAs
                        try {
                            // Initialising with a null KeyStore loads the platform's default CA
                            // store. The first X509TrustManager it yields checks the chain, and a
                            // CertificateException from it propagates out and ends the handshake.
                            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            factory.init((KeyStore) null);
                            for (TrustManager trustManager : factory.getTrustManagers()) {
                                if (trustManager instanceof X509TrustManager) {
                                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                                    break;
                                }
                            }
                        } catch (NoSuchAlgorithmException | KeyStoreException ex) {
                            // Wrapped so that the failure leaves through the CertificateException
                            // that the interface declares.
                            throw new CertificateException(ex);
                        }
                    }
                    for (X509Certificate item : chain) {
                        try {
                            item.checkValidity();
                        } catch (CertificateExpiredException ex) {
                            KLog.e("Err", "checkServerTrusted: CertificateExpiredException:" + ex.getLocalizedMessage());
                        } catch (CertificateNotYetValidException ex) {
                            KLog.e("Err", "checkServerTrusted: CertificateNotYetValidException:" + ex.getLocalizedMessage());
                        }
                        try {
                            PublicKey key = item.getPublicKey();
                            // Verifies the certificate's signature against its own public key, not
                            // against its issuer's key.
                            item.verify(key);
                        } catch (CertificateExpiredException ex) {
                            KLog.e("Err", "checkServerTrusted: CertificateExpiredException:" + ex.getLocalizedMessage());
                        } catch (CertificateNotYetValidException ex) {
                            KLog.e("Err", "checkServerTrusted: CertificateNotYetValidException:" + ex.getLocalizedMessage());
                        } catch (CertificateException ex) {
                            KLog.e("Err", "Throw checkClientTrusted: " + ex.getLocalizedMessage());
                            throw ex;
                        } catch (NoSuchAlgorithmException ex) {
                            KLog.e("Err", "checkServerTrusted: NoSuchAlgorithmException:" + ex.getLocalizedMessage());
                        } catch (InvalidKeyException ex) {
                            KLog.e("Err", "checkServerTrusted: InvalidKeyException:" + ex.getLocalizedMessage());
                        } catch (NoSuchProviderException ex) {
                            KLog.e("Err", "checkServerTrusted: NoSuchProviderException:" + ex.getLocalizedMessage());
                        } catch (SignatureException ex) {
                            KLog.e("Err", "checkServerTrusted: SignatureException:" + ex.getLocalizedMessage());
                        }
                    }
                }
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[]{};
            }
        }};
        return trustAllCerts;
    }

    public static HostnameVerifier getHostnameVerifier() {
        // A new verifier object is created on each call.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The lookup happens at verify time, so a later
                // HttpsURLConnection.setDefaultHostnameVerifier call changes the outcome.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }
}
