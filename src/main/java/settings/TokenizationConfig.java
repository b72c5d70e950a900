package settings;

/**
 * Where the payment tokenization service is.
 */
public class TokenizationConfig {

    private final String baseUrl;

    public TokenizationConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
