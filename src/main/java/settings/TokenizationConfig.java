package settings;

import com.evtetra.common.ServerSettings;

/**
 * Where the payment tokenization service is.
 */
public class TokenizationConfig {

    private final String baseUrl;

    /** The shop's web services, where the tokenization service is too. */
    public TokenizationConfig() {
        this(ServerSettings.baseUrl() + "/");
    }

    public TokenizationConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
