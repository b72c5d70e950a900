/*
 * Provides the page AnalyticsHandler without inputs. Each get() calls
 * ProvidersModule.providePageTrackingHandler, yielding a fresh PageTrackingHandler with a fresh
 * mapper. The stateless factory is shared through the nested holder class.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  @Override
  public AnalyticsHandler get() {
    return provideHandler();
  }

  public static PageTrackingHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsHandler provideHandler() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.providePageTrackingHandler());
  }

  /**
   * Lazily and thread-safely initialized when getInstance() first touches this class.
   */
  private static final class InstanceHolder {
    private static final PageTrackingHandlerFactory INSTANCE = new PageTrackingHandlerFactory();
  }
}
