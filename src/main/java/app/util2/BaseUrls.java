package app.util2;

import com.evtetra.common.ServerSettings;

/**
 * The base address of the shop's content services, taken from the server setting.
 */
public final class BaseUrls {

    public static final String baseUrl = ServerSettings.baseUrl();

    private BaseUrls() {
    }
}
