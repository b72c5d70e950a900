package app.analytics.di;

import br0.e_2;
import br0.j_2;

import com.evtetra.analytics.AnalyticsTracker;

import locale.LocaleSettings;

public final class AnalyticsTrackerFactory implements e_2<ConfiguredAnalyticsTracker> {
  private final j_2<AnalyticsTracker> analyticsProvider;

  private final j_2<LocaleSettings> configProvider;

  private AnalyticsTrackerFactory(j_2<AnalyticsTracker> analyticsProvider,
      j_2<LocaleSettings> configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  public static AnalyticsTrackerFactory create(j_2<AnalyticsTracker> analyticsProvider,
      j_2<LocaleSettings> configProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider, configProvider);
  }

  public static ConfiguredAnalyticsTracker newInstance(AnalyticsTracker analytics,
      javax.inject.Provider<LocaleSettings> config) {
    return new ConfiguredAnalyticsTracker(analytics, config);
  }

  @Override
  public ConfiguredAnalyticsTracker get() {
    // The tracker is resolved now. Locale settings are passed as the provider itself, so they are
    // not read when the tracker is built.
    return newInstance(analyticsProvider.get(), configProvider);
  }
}
