/*
 * Hands the country-code check to CountryConfig.isCountry and returns its answer unchanged.
 */
package app.util2;

import setup.CountryConfig;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static boolean isCountry(String countryCode) {
        return CountryConfig.isCountry(countryCode);
    }
}
