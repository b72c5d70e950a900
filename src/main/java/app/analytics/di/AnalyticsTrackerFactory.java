/*
 * Dagger factory that builds a ConfiguredAnalyticsTracker on each get() from a freshly resolved
 * AnalyticsTracker and the LocaleSettings provider itself. create() only stores the two providers,
 * and newInstance() does the construction for callers that already hold the values.
 */
package app.analytics.di;

import com.evtetra.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;

import locale.LocaleSettings;

public final class AnalyticsTrackerFactory implements Factory<ConfiguredAnalyticsTracker> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<LocaleSettings> configProvider;

  private AnalyticsTrackerFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<LocaleSettings> configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  public static AnalyticsTrackerFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<LocaleSettings> configProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider, configProvider);
  }

  public static ConfiguredAnalyticsTracker newInstance(AnalyticsTracker analytics,
      javax.inject.Provider<LocaleSettings> config) {
    return new ConfiguredAnalyticsTracker(analytics, config);
  }

  @Override
  public ConfiguredAnalyticsTracker get() {
    // Only the tracker is resolved here. configProvider is passed on unresolved, as the
    // javax.inject.Provider that newInstance expects, so the tracker can fetch LocaleSettings
    // whenever it needs them.
    return newInstance(analyticsProvider.get(), configProvider);
  }
}
