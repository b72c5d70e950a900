/*
 * Supplies the map from AnalyticsHandlerType to AnalyticsHandler as a Dagger Factory. get() takes
 * the map from the injected provider, passes it unchanged through ProvidersModule.identityMap and
 * rejects a null result. The entries are whatever that provider built, since this class adds and
 * removes none.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import com.evtetra.analytics.AnalyticsHandlerType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class AnalyticsMapFactory implements Factory<Map<AnalyticsHandlerType, AnalyticsHandler>> {
  /**
   * Asked again on every get() call, so whether callers share one map depends on this provider,
   * not on the factory.
   */
  private final Provider<Map<AnalyticsHandlerType, AnalyticsHandler>> mapProvider;

  private AnalyticsMapFactory(Provider<Map<AnalyticsHandlerType, AnalyticsHandler>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public Map<AnalyticsHandlerType, AnalyticsHandler> get() {
    return provideMap(mapProvider.get());
  }

  public static AnalyticsMapFactory create(Provider<Map<AnalyticsHandlerType, AnalyticsHandler>> mapProvider) {
    return new AnalyticsMapFactory(mapProvider);
  }

  /**
   * Static path for callers that already hold the map. checkNotNullFromProvides throws when
   * identityMap returns null, which here happens only when the input map is null.
   */
  public static Map<AnalyticsHandlerType, AnalyticsHandler> provideMap(Map<AnalyticsHandlerType, AnalyticsHandler> map) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.identityMap(map));
  }
}
