/*
 * Builds the product event AnalyticsHandler for Dagger. get() obtains a ProductEventTrackingClient
 * from its provider, hands it to AnalyticsHandlersModule.INSTANCE and throws if the handler is
 * null. The factory keeps no result, so every get() call repeats the whole chain.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import producttracking.ProductEventTrackingClient;

public final class ProductEventTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  private final Provider<ProductEventTrackingClient> provider;

  private ProductEventTrackingHandlerFactory(Provider<ProductEventTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static ProductEventTrackingHandlerFactory create(Provider<ProductEventTrackingClient> provider) {
    return new ProductEventTrackingHandlerFactory(provider);
  }

  /**
   * Static path for callers holding a client already. Null from the module fails here through
   * checkNotNullFromProvides rather than reaching the caller.
   */
  public static AnalyticsHandler provideHandler(ProductEventTrackingClient client) {
    return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.provideProductEventTrackingHandler(client));
  }
}
