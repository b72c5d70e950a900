package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import carttracking.CartTrackingClient;

/**
 * get() pulls a cart client from the provider on every call and builds a handler around it.
 */
public final class CartTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  private final j_2<CartTrackingClient> provider;

  private CartTrackingHandlerFactory(j_2<CartTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static CartTrackingHandlerFactory create(j_2<CartTrackingClient> provider) {
    return new CartTrackingHandlerFactory(provider);
  }

  /**
   * Static form for callers already holding a client. The stored provider is skipped.
   */
  public static AnalyticsHandler provideHandler(CartTrackingClient client) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.provideCartTrackingHandler(client));
  }
}
