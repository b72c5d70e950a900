package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import producttracking.ProductTrackingClient;

/**
 * get() requests a product client from the provider on every call and builds a handler from it.
 */
public final class ProductTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  private final j_2<ProductTrackingClient> provider;

  private ProductTrackingHandlerFactory(j_2<ProductTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static ProductTrackingHandlerFactory create(j_2<ProductTrackingClient> provider) {
    return new ProductTrackingHandlerFactory(provider);
  }

  /**
   * Static form for callers already holding a client. The stored provider is not used.
   */
  public static AnalyticsHandler provideHandler(ProductTrackingClient client) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.provideProductTrackingHandler(client));
  }
}
