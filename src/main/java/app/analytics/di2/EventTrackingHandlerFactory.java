package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;

public final class EventTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  @Override
  public AnalyticsHandler get() {
    return provideHandler();
  }

  public static EventTrackingHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * ProvidersModule creates a fresh handler and mapper on each call.
   */
  public static AnalyticsHandler provideHandler() {
    return i_2.d(ProvidersModule.provideEventTrackingHandler());
  }

  /**
   * Created on the first getInstance() call. Class initialization makes this lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final EventTrackingHandlerFactory INSTANCE = new EventTrackingHandlerFactory();
  }
}
