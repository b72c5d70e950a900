package com.evtetra.common;

/** Where the shop's web services are: the system property server.base.url, else this machine's port 8089. */
public final class ServerSettings {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089";

    private ServerSettings() {
    }

    public static String baseUrl() {
        String strBase = System.getProperty("server.base.url");
        return strBase == null || strBase.isEmpty() ? DEFAULT_BASE_URL : strBase;
    }
}
