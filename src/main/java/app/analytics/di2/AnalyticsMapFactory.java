package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import com.evtetra.analytics.AnalyticsHandlerType;

import java.util.Map;

/**
 * Passes the injected handler map straight through. ProvidersModule.identityMap returns the same
 * map object, so no entries are added, removed or copied on the way.
 */
public final class AnalyticsMapFactory implements e_2<Map<AnalyticsHandlerType, AnalyticsHandler>> {
  private final j_2<Map<AnalyticsHandlerType, AnalyticsHandler>> mapProvider;

  private AnalyticsMapFactory(j_2<Map<AnalyticsHandlerType, AnalyticsHandler>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public Map<AnalyticsHandlerType, AnalyticsHandler> get() {
    return provideMap(mapProvider.get());
  }

  public static AnalyticsMapFactory create(j_2<Map<AnalyticsHandlerType, AnalyticsHandler>> mapProvider) {
    return new AnalyticsMapFactory(mapProvider);
  }

  public static Map<AnalyticsHandlerType, AnalyticsHandler> provideMap(Map<AnalyticsHandlerType, AnalyticsHandler> map) {
    return i_2.d(ProvidersModule.identityMap(map));
  }
}
