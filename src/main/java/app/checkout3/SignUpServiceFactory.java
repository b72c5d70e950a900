/*
 * Dependency-injection factory for SignUpService. create keeps a CheckoutController provider, and
 * every get() reads it and builds a new SignUpService through the static provide, which also
 * accepts a controller directly.
 */
package app.checkout3;

import checkoutdata.CheckoutController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignUpServiceFactory implements Factory<SignUpService> {
  private final Provider<CheckoutController> provider;

  private SignUpServiceFactory(Provider<CheckoutController> provider) {
    this.provider = provider;
  }

  @Override
  public SignUpService get() {
    return provide(provider.get());
  }

  public static SignUpServiceFactory create(Provider<CheckoutController> provider) {
    return new SignUpServiceFactory(provider);
  }

  public static SignUpService provide(CheckoutController checkoutController) {
    return new SignUpService(checkoutController);
  }
}
