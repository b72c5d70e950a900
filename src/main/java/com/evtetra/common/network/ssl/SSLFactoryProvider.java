/*
 * Gives socket factories from QvcSslContext's shared context, and throws IllegalStateException
 * until QvcSslContext.init has run.
 */
package com.evtetra.common.network.ssl;

import javax.net.ssl.SSLSocketFactory;

public final class SSLFactoryProvider {

    private SSLFactoryProvider() {
    }

    public static SSLSocketFactory getSocketFactory() {
        return QvcSslContext.get().getSocketFactory();
    }
}
