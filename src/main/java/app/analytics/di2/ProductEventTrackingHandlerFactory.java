package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import producttracking.ProductEventTrackingClient;

/**
 * get() requests a product event client from the provider on each call and builds the handler from
 * that client.
 */
public final class ProductEventTrackingHandlerFactory implements e_2<AnalyticsHandler> {
  private final j_2<ProductEventTrackingClient> provider;

  private ProductEventTrackingHandlerFactory(j_2<ProductEventTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static ProductEventTrackingHandlerFactory create(j_2<ProductEventTrackingClient> provider) {
    return new ProductEventTrackingHandlerFactory(provider);
  }

  /**
   * Static form for callers that already hold a client. It bypasses the stored provider.
   */
  public static AnalyticsHandler provideHandler(ProductEventTrackingClient client) {
    return i_2.d(AnalyticsHandlersModule.INSTANCE.provideProductEventTrackingHandler(client));
  }
}
