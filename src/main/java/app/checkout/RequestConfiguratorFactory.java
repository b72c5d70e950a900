/*
 * Dagger factory for RequestConfigurator. The form builder provider is passed on without being
 * called, so RequestConfigurator can fetch a builder on each build. The ListConverter provider, by
 * contrast, is resolved inside get. create only stores both providers.
 */
package app.checkout;

import app.checkout4.CheckoutFormBuilder;
import app.checkout4.StatusRequest;

import converter.ListConverter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestConfiguratorFactory implements Factory<RequestConfigurator> {
  private final Provider<CheckoutFormBuilder> requestProvider;

  private final Provider<ListConverter<StatusRequest>> fallbackProvider;

  private RequestConfiguratorFactory(Provider<CheckoutFormBuilder> requestProvider,
      Provider<ListConverter<StatusRequest>> fallbackProvider) {
    this.requestProvider = requestProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public RequestConfigurator get() {
    // fallbackProvider.get() runs on every get, so each new RequestConfigurator receives whatever
    // converter the provider returns at that moment.
    return newInstance(requestProvider, fallbackProvider.get());
  }

  public static RequestConfiguratorFactory create(Provider<CheckoutFormBuilder> requestProvider,
      Provider<ListConverter<StatusRequest>> fallbackProvider) {
    return new RequestConfiguratorFactory(requestProvider, fallbackProvider);
  }

  /**
   * Takes a javax.inject.Provider, so the dagger Provider field can be passed straight through.
   */
  public static RequestConfigurator newInstance(javax.inject.Provider<CheckoutFormBuilder> request,
      ListConverter<StatusRequest> fallback) {
    return new RequestConfigurator(request, fallback);
  }
}
