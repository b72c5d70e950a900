package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import marketingtracking.MarketingTrackingClient;

/**
 * get() pulls a marketing client from the provider on every call and builds a handler around it.
 */
public final class MarketingTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  private final j_2<MarketingTrackingClient> provider;

  private MarketingTrackingHandlerFactory(j_2<MarketingTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static MarketingTrackingHandlerFactory create(j_2<MarketingTrackingClient> provider) {
    return new MarketingTrackingHandlerFactory(provider);
  }

  /**
   * Static form for callers that already hold a client. It skips the stored provider.
   */
  public static AnalyticsHandler provideHandler(MarketingTrackingClient client) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.provideMarketingTrackingHandler(client));
  }
}
