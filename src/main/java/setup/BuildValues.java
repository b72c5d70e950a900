package setup;

import com.evtetra.common.ServerSettings;

/**
 * Values fixed when the app is built: the web-service hosts, the environment and the app key.
 */
public final class BuildValues {

    public static final String apiHost = ServerSettings.baseUrl();
    public static final String secureApiHost = ServerSettings.baseUrl();
    public static final String environmentName = "local";
    public static final String sdkAppKey = "local-app-key";

    private BuildValues() {
    }
}
