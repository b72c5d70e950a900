package core;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import setup.CountryConfig;

/**
 * Gives the app's base context the locale of the country the app is built for.
 */
public final class ContextWrapperFactory {

    private ContextWrapperFactory() {
    }

    public static Context wrap(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(CountryConfig.languageCode, CountryConfig.countryCode));
        return base.createConfigurationContext(configuration);
    }
}
