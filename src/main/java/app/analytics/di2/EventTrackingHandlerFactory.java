/*
 * Provides the event AnalyticsHandler without any inputs. get() calls
 * ProvidersModule.provideEventTrackingHandler, which builds a new handler and mapper on every
 * call. One stateless factory object is shared through a lazily loaded holder class.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  @Override
  public AnalyticsHandler get() {
    return provideHandler();
  }

  public static EventTrackingHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsHandler provideHandler() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.provideEventTrackingHandler());
  }

  /**
   * The JVM initializes INSTANCE on the first getInstance() call and does so thread-safely, so no
   * locking is needed.
   */
  private static final class InstanceHolder {
    private static final EventTrackingHandlerFactory INSTANCE = new EventTrackingHandlerFactory();
  }
}
