package app.analytics.di;

import com.evtetra.analytics.AnalyticsTracker;
import javax.inject.Provider;

import locale.LocaleSettings;

/**
 * The analytics tracker with the locale settings it is configured by; the settings are read only
 * when asked for.
 */
public final class ConfiguredAnalyticsTracker {
    private final AnalyticsTracker analytics;
    private final Provider<LocaleSettings> config;

    public ConfiguredAnalyticsTracker(AnalyticsTracker analytics, Provider<LocaleSettings> config) {
        this.analytics = analytics;
        this.config = config;
    }
}
