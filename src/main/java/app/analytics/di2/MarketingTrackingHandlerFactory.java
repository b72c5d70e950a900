/*
 * Builds the marketing AnalyticsHandler for Dagger. get() fetches a MarketingTrackingClient from
 * its provider, passes it to AnalyticsHandlersModule.INSTANCE and rejects a null result. Every
 * call asks the provider afresh, so client reuse depends on how that provider is scoped.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import marketingtracking.MarketingTrackingClient;

public final class MarketingTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  private final Provider<MarketingTrackingClient> provider;

  private MarketingTrackingHandlerFactory(Provider<MarketingTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static MarketingTrackingHandlerFactory create(Provider<MarketingTrackingClient> provider) {
    return new MarketingTrackingHandlerFactory(provider);
  }

  /**
   * Static entry for callers that already have a client. A null return from the module makes
   * checkNotNullFromProvides throw.
   */
  public static AnalyticsHandler provideHandler(MarketingTrackingClient client) {
    return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.provideMarketingTrackingHandler(client));
  }
}
