/*
 * Dependency-injection factory that supplies a DateFormats built from a cart repository. Each
 * get() reads the provider and constructs a new instance through provide, which can also be called
 * directly.
 */
package app.checkout3;

import repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignUpHandlerFactory implements Factory<DateFormats> {
  private final Provider<CartRepository> provider;

  private SignUpHandlerFactory(Provider<CartRepository> provider) {
    this.provider = provider;
  }

  @Override
  public DateFormats get() {
    return provide(provider.get());
  }

  public static SignUpHandlerFactory create(Provider<CartRepository> provider) {
    return new SignUpHandlerFactory(provider);
  }

  public static DateFormats provide(CartRepository cartRepository) {
    return new DateFormats(cartRepository);
  }
}
