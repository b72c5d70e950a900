package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;

public final class SearchTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  @Override
  public AnalyticsHandler get() {
    return provideHandler();
  }

  public static SearchTrackingHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * ProvidersModule creates a new handler and mapper on each call.
   */
  public static AnalyticsHandler provideHandler() {
    return i_2.d(ProvidersModule.provideSearchTrackingHandler());
  }

  /**
   * Created on the first getInstance() call. Class initialization makes this lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final SearchTrackingHandlerFactory INSTANCE = new SearchTrackingHandlerFactory();
  }
}
