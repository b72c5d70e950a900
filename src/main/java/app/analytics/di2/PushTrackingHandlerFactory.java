/*
 * Builds the push AnalyticsHandler for Dagger. get() fetches a PushTrackingClient from its
 * provider, passes it to AnalyticsHandlersModule.INSTANCE and throws if the handler is null.
 * Because nothing is cached, each get() call asks the provider again.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import pushtracking.PushTrackingClient;

public final class PushTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  private final Provider<PushTrackingClient> provider;

  private PushTrackingHandlerFactory(Provider<PushTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static PushTrackingHandlerFactory create(Provider<PushTrackingClient> provider) {
    return new PushTrackingHandlerFactory(provider);
  }

  /**
   * Static form for a client already in hand. checkNotNullFromProvides is the only guard on the
   * module's result.
   */
  public static AnalyticsHandler provideHandler(PushTrackingClient client) {
    return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.providePushTrackingHandler(client));
  }
}
