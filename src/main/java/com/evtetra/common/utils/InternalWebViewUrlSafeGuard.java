package com.evtetra.common.utils;

/**
 * Makes a URL safe to open in the app's own web views.
 */
public interface InternalWebViewUrlSafeGuard {

    String secureUrl(String targetUrl);

    default String appendParamIfNecessary(String targetUrl) {
        return secureUrl(targetUrl);
    }
}
