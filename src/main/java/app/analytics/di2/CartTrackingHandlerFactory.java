/*
 * Builds the cart AnalyticsHandler for Dagger. get() pulls a CartTrackingClient from the provider,
 * passes it to AnalyticsHandlersModule.INSTANCE and throws if the handler comes back null. Nothing
 * is cached, so each get() repeats both steps.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import carttracking.CartTrackingClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CartTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  private final Provider<CartTrackingClient> provider;

  private CartTrackingHandlerFactory(Provider<CartTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static CartTrackingHandlerFactory create(Provider<CartTrackingClient> provider) {
    return new CartTrackingHandlerFactory(provider);
  }

  /**
   * Usable without a factory instance. The null check here is the only validation applied to the
   * module's result.
   */
  public static AnalyticsHandler provideHandler(CartTrackingClient client) {
    return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.provideCartTrackingHandler(client));
  }
}
