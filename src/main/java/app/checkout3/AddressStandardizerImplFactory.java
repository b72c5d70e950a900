/*
 * Dependency-injection factory that builds AddressStandardizerImpl from four providers. create
 * only stores the providers. Each get() pulls one value from every provider, in the order bundle,
 * converter, service, fallback, and passes them to provide, which calls the constructor. provide
 * can also be called directly when the four dependencies are already at hand. Nothing is cached
 * here, so every get() returns a new object.
 */
package app.checkout3;

import android.os.Bundle;

import com.evtetra.common.utils.converters.Converter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.checkout4.StatusRequest;

import cart.CartRequest;

public final class AddressStandardizerImplFactory implements Factory<AddressStandardizerImpl> {
  private final Provider<Bundle> bundleProvider;

  private final Provider<Converter<StatusRequest, CartRequest>> converterProvider;

  private final Provider<CartStateProvider> serviceProvider;

  private final Provider<DateFormats> fallbackProvider;

  private AddressStandardizerImplFactory(Provider<Bundle> bundleProvider,
      Provider<Converter<StatusRequest, CartRequest>> converterProvider,
      Provider<CartStateProvider> serviceProvider, Provider<DateFormats> fallbackProvider) {
    this.bundleProvider = bundleProvider;
    this.converterProvider = converterProvider;
    this.serviceProvider = serviceProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public AddressStandardizerImpl get() {
    // The providers are consulted only here, not in create, so separate calls may receive
    // different dependency instances.
    return provide(bundleProvider.get(), converterProvider.get(), serviceProvider.get(), fallbackProvider.get());
  }

  public static AddressStandardizerImplFactory create(Provider<Bundle> bundleProvider,
      Provider<Converter<StatusRequest, CartRequest>> converterProvider,
      Provider<CartStateProvider> serviceProvider, Provider<DateFormats> fallbackProvider) {
    return new AddressStandardizerImplFactory(bundleProvider, converterProvider, serviceProvider, fallbackProvider);
  }

  public static AddressStandardizerImpl provide(Bundle bundle,
      Converter<StatusRequest, CartRequest> converter, CartStateProvider service,
      DateFormats fallback) {
    return new AddressStandardizerImpl(bundle, converter, service, fallback);
  }
}
