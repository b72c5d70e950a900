/*
 * Builds one SSLContext for the configured protocol and keeps it in a static field. init must run
 * before get, which throws until then, and a later init replaces the held context.
 */
package com.evtetra.common.network.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

import setup.SslContextConfig;

/**
 * The SSL context of the app's secure connections, made once from its configuration.
 */
public final class QvcSslContext {

    private static SSLContext context;

    private QvcSslContext() {
    }

    public static synchronized void init(SslContextConfig config) {
        try {
            SSLContext sslContext = SSLContext.getInstance(config.getProtocol());
            // Null arguments select the installed default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
            context = sslContext;
        } catch (GeneralSecurityException e) {
            // An unknown protocol name fails here as an unchecked exception.
            throw new IllegalStateException("no SSL context for " + config.getProtocol(), e);
        }
    }

    static synchronized SSLContext get() {
        if (context == null) {
            throw new IllegalStateException("QvcSslContext.init has not run");
        }
        return context;
    }
}
