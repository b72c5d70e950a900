package setup;

/**
 * The country the app is built for, with its language and locale.
 */
public final class CountryConfig {

    public static final String countryCode = "US";
    public static final String languageCode = "en";
    public static final String localeCode = "en_US";

    private CountryConfig() {
    }

    public static boolean isCountry(String code) {
        return countryCode.equalsIgnoreCase(code);
    }
}
