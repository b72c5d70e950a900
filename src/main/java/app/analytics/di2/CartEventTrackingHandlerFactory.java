package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import carttracking.CartEventTrackingClient;

/**
 * get() requests a cart event client from the provider on each call and builds the handler from
 * it.
 */
public final class CartEventTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  private final j_2<CartEventTrackingClient> provider;

  private CartEventTrackingHandlerFactory(j_2<CartEventTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static CartEventTrackingHandlerFactory create(j_2<CartEventTrackingClient> provider) {
    return new CartEventTrackingHandlerFactory(provider);
  }

  /**
   * Static form for callers that already hold a client. The stored provider is not consulted.
   */
  public static AnalyticsHandler provideHandler(CartEventTrackingClient client) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.provideCartEventTrackingHandler(client));
  }
}
