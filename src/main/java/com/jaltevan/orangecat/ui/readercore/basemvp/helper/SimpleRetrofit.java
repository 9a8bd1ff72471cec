/*
 * Configures the default BaseRetrofit. The base URL comes from server config, with a resource
 * fallback. A fixed timeout of 3 is supplied, and TLS versions and cipher suites are pinned when
 * the URL contains "https".
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.helper;

import android.text.TextUtils;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseRetrofit;

import java.util.Collections;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class SimpleRetrofit extends BaseRetrofit {

    public static final int TIME_OUT = 3;

    public static SimpleRetrofit getInstance() {
        // Delegates to the inherited getInstance, passing this class and its constructor as the
        // factory.
        return getInstance(SimpleRetrofit.class, SimpleRetrofit::new);
    }

    @Override
    public String getBaseUrl() {
        // A non-empty MAIN_HOST config value overrides the host string resource.
        String hostConfig = ApplicationContext.getServerConfig("MAIN_HOST");

        if (TextUtils.isEmpty(hostConfig)) {
            return ApplicationContext.context().getString(R.string.host);
        } else {
            return hostConfig;
        }
    }

    /**
     * 扩展OkHttpClient.Builder
     *
     * @param builder OkHttpClient.Builder
     * @return 返回OkHttpClient.Builder
     */
    @Override
    public OkHttpClient.Builder wrapOkHttpBuilder(OkHttpClient.Builder builder) {

        String baseUrl = getBaseUrl();
        // This is a substring check, so any URL containing "https" gets the TLS settings; an empty
        // URL leaves the builder unchanged.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.contains("https")) {
            handleSsl(builder);
        }

        return builder;
    }

    @Override
    public int provideTimeout() {
        return TIME_OUT;
    }

    /**
     * 设置TLS版本和加密套件
     *
     * @param builder
     */
    private void handleSsl(OkHttpClient.Builder builder) {
        // Replaces the client's list of connection specs with this single spec, which restricts
        // MODERN_TLS to the listed TLS versions and cipher suites.
        builder.connectionSpecs(
                Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_0)
                        .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256)
                        .build())
        );
    }
}
