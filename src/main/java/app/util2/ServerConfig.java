package app.util2;

import com.evtetra.common.ServerSettings;

/**
 * Where the shop's web services are.
 */
public final class ServerConfig {

    public static final String baseUrl = ServerSettings.baseUrl();

    private ServerConfig() {
    }
}
