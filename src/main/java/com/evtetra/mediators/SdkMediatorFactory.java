/*
 * Builds SdkMediator instances for Dagger: create wraps a CheckoutSdk provider, and each get()
 * call asks that provider for a CheckoutSdk and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.evtetra.mediators;

import core.CheckoutSdk;

import dagger.internal.Provider;

public final class SdkMediatorFactory implements dagger.internal.Factory<SdkMediator> {
  private final Provider<CheckoutSdk> provider;

  private SdkMediatorFactory(Provider<CheckoutSdk> provider) {
    this.provider = provider;
  }

  public static SdkMediatorFactory create(Provider<CheckoutSdk> provider) {
    return new SdkMediatorFactory(provider);
  }

  public static SdkMediator newInstance(CheckoutSdk checkoutSdk) {
    return new SdkMediator(checkoutSdk);
  }

  @Override
  public SdkMediator get() {
    return newInstance(provider.get());
  }
}
