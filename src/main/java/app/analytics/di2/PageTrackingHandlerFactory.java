package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;

public final class PageTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  @Override
  public AnalyticsHandler get() {
    return provideHandler();
  }

  public static PageTrackingHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * ProvidersModule builds a new handler and mapper on every call.
   */
  public static AnalyticsHandler provideHandler() {
    return i_2.d(ProvidersModule.providePageTrackingHandler());
  }

  /**
   * Created on the first getInstance() call. Class initialization makes this lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final PageTrackingHandlerFactory INSTANCE = new PageTrackingHandlerFactory();
  }
}
