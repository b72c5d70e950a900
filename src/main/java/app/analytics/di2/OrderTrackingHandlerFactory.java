package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;

public final class OrderTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  @Override
  public AnalyticsHandler get() {
    return provideHandler();
  }

  public static OrderTrackingHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * ProvidersModule builds a new handler and mapper on every call.
   */
  public static AnalyticsHandler provideHandler() {
    return i_2.d(ProvidersModule.provideOrderTrackingHandler());
  }

  /**
   * Created on the first getInstance() call. Class initialization makes this lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final OrderTrackingHandlerFactory INSTANCE = new OrderTrackingHandlerFactory();
  }
}
