/*
 * Builds the cart event AnalyticsHandler for Dagger. get() fetches a CartEventTrackingClient from
 * its provider, hands it to AnalyticsHandlersModule.INSTANCE and rejects a null handler. The
 * provider is asked again on each call, so sharing of the client is decided there.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import carttracking.CartEventTrackingClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CartEventTrackingHandlerFactory implements Factory<AnalyticsHandler> {
  private final Provider<CartEventTrackingClient> provider;

  private CartEventTrackingHandlerFactory(Provider<CartEventTrackingClient> provider) {
    this.provider = provider;
  }

  @Override
  public AnalyticsHandler get() {
    return provideHandler(provider.get());
  }

  public static CartEventTrackingHandlerFactory create(Provider<CartEventTrackingClient> provider) {
    return new CartEventTrackingHandlerFactory(provider);
  }

  /**
   * Static path for callers that already hold a client. It throws through checkNotNullFromProvides
   * if the module method returns null.
   */
  public static AnalyticsHandler provideHandler(CartEventTrackingClient client) {
    return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.provideCartEventTrackingHandler(client));
  }
}
