/*
 * Builds the product AnalyticsHandler for Dagger. get() takes a ProductTrackingClient from the
 * provider, passes it to AnalyticsHandlersModule.INSTANCE and rejects null. Each call queries the
 * provider again, so the factory itself never reuses a handler.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import producttracking.ProductTrackingClient;

public final class ProductTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  private final Provider<ProductTrackingClient> provider;

  private ProductTrackingHandlerFactory(Provider<ProductTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static ProductTrackingHandlerFactory create(Provider<ProductTrackingClient> provider) {
    return new ProductTrackingHandlerFactory(provider);
  }

  /**
   * Callable without a factory instance. It throws through checkNotNullFromProvides when the
   * module returns null.
   */
  public static AnalyticsHandler provideHandler(ProductTrackingClient client) {
    return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.provideProductTrackingHandler(client));
  }
}
