/*
 * Builds a TrackingModule around an AnalyticsTracker; get reads the tracker from its provider at
 * call time and passes it to newInstance, producing one new module per call.
 */
package app.checkout.modules;

import com.evtetra.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingModuleFactory implements Factory<TrackingModule> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private TrackingModuleFactory(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TrackingModule get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * The tracker provider is stored and not read until get.
   */
  public static TrackingModuleFactory create(Provider<AnalyticsTracker> analyticsProvider) {
    return new TrackingModuleFactory(analyticsProvider);
  }

  public static TrackingModule newInstance(AnalyticsTracker analytics) {
    return new TrackingModule(analytics);
  }
}
