package app.analytics.di;

import com.evtetra.analytics.AnalyticsTracker;

import locale.LocaleSettings;

import uu0.a_2;

/**
 * The analytics tracker with the locale settings it is configured by; the settings are read only
 * when asked for.
 */
public final class ConfiguredAnalyticsTracker {
    private final AnalyticsTracker analytics;
    private final a_2<LocaleSettings> config;

    public ConfiguredAnalyticsTracker(AnalyticsTracker analytics, a_2<LocaleSettings> config) {
        this.analytics = analytics;
        this.config = config;
    }
}
