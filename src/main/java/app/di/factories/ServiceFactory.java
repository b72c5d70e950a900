/*
 * Supplies an AuthenticationInterface by handing a freshly resolved AuthenticationImpl to
 * AuthenticationBinder.bindAuthentication. The binder object is kept directly rather than through
 * a Provider, so every get() uses that one instance, while the implementation is resolved again on
 * each call.
 */
package app.di.factories;

import app.checkout.cart.AuthenticationImpl;
import domain.AuthenticationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<AuthenticationInterface> {
  /**
   * Holds the binder module itself, not a Provider, so its bindAuthentication runs on this single
   * object.
   */
  private final AuthenticationBinder serviceProvider;

  private final Provider<AuthenticationImpl> authenticationProvider;

  private ServiceFactory(AuthenticationBinder serviceProvider,
                         Provider<AuthenticationImpl> authenticationProvider) {
    this.serviceProvider = serviceProvider;
    this.authenticationProvider = authenticationProvider;
  }

  public static ServiceFactory create(AuthenticationBinder serviceProvider,
                                      Provider<AuthenticationImpl> authenticationProvider) {
    return new ServiceFactory(serviceProvider, authenticationProvider);
  }

  public static AuthenticationInterface proxyProvideService(AuthenticationBinder instance,
                                                            AuthenticationImpl authenticationImpl) {
    // The result of bindAuthentication is null-checked, so a binder returning null makes this
    // throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindAuthentication(authenticationImpl));
  }

  @Override
  public AuthenticationInterface get() {
    return proxyProvideService(serviceProvider, authenticationProvider.get());
  }
}
