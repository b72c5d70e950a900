/*
 * Builds UserProfileProvider through signInService on ServiceModule.services from eight
 * dependencies: the sign-in API, a checkout event publisher, a cart observer, the
 * authentication-state observable, a work dispatcher, a response converter and two storages.
 * create() captures the providers, get() resolves all eight and forwards them, and
 * proxySignInService takes them already resolved. A null result from the module is turned into a
 * NullPointerException.
 */
package app.di.factories;

import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.restapi.SignInApi;
import app.providers.SignInRawResponse;
import app.checkout.cart.CheckoutEventPublisher;
import app.checkout.cart.CartObserver;
import app.checkout.cart.AuthenticationStateObservable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import signin.UserProfileProvider;
import dispatch.WorkDispatcher;

public final class SignInServiceFactory implements Factory<UserProfileProvider> {
  /**
   * Named like a provider source, but holds a single Provider<SignInApi>; the proxy calls the
   * resolved value api.
   */
  private final Provider<SignInApi> signInApiProvider;

  private final Provider<CheckoutEventPublisher> checkoutEventPublisher;

  private final Provider<CartObserver> cartObserver;

  private final Provider<AuthenticationStateObservable> authenticationStateObservable;

  private final Provider<WorkDispatcher> workDispatcher;

  /**
   * Typed Converter<SignInRawResponse, SignInResponse>; Dagger matches bindings by the full
   * generic type, so a converter bound with other type arguments does not satisfy it.
   */
  private final Provider<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter;

  /**
   * Two storages are injected, told apart only by type argument: Storage<UserDataBO> here and
   * Storage<CheckoutBO> below, each needing its own binding.
   */
  private final Provider<Storage<UserDataBO>> userDataStorage;

  private final Provider<Storage<CheckoutBO>> checkoutStorage;

  /**
   * Private; create() is the only way in, and the constructor calls none of the providers.
   */
  private SignInServiceFactory(Provider<SignInApi> signInApiProvider,
      Provider<CheckoutEventPublisher> checkoutEventPublisher, Provider<CartObserver> cartObserver,
      Provider<AuthenticationStateObservable> authenticationStateObservable, Provider<WorkDispatcher> workDispatcher,
      Provider<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter,
      Provider<Storage<UserDataBO>> userDataStorage, Provider<Storage<CheckoutBO>> checkoutStorage) {
    this.signInApiProvider = signInApiProvider;
    this.checkoutEventPublisher = checkoutEventPublisher;
    this.cartObserver = cartObserver;
    this.authenticationStateObservable = authenticationStateObservable;
    this.workDispatcher = workDispatcher;
    this.signInResponseConverter = signInResponseConverter;
    this.userDataStorage = userDataStorage;
    this.checkoutStorage = checkoutStorage;
  }

  @Override
  public UserProfileProvider get() {
    // Java evaluates the eight get() calls left to right, from the sign-in API to the checkout
    // storage, so each provider's own construction runs in that order on every call.
    return Preconditions.checkNotNullFromProvides(ServiceModule.services.signInService(signInApiProvider.get(), checkoutEventPublisher.get(), cartObserver.get(), authenticationStateObservable.get(), workDispatcher.get(), signInResponseConverter.get(), userDataStorage.get(), checkoutStorage.get()));
  }

  public static SignInServiceFactory create(
      Provider<SignInApi> signInApiProvider, Provider<CheckoutEventPublisher> checkoutEventPublisher,
      Provider<CartObserver> cartObserver, Provider<AuthenticationStateObservable> authenticationStateObservable,
      Provider<WorkDispatcher> workDispatcher, Provider<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter,
      Provider<Storage<UserDataBO>> userDataStorage, Provider<Storage<CheckoutBO>> checkoutStorage) {
    return new SignInServiceFactory(signInApiProvider, checkoutEventPublisher, cartObserver, authenticationStateObservable, workDispatcher, signInResponseConverter, userDataStorage, checkoutStorage);
  }

  /** Proxies {@link ServiceModule#signInService(SignInApi, CheckoutEventPublisher, CartObserver, AuthenticationStateObservable, WorkDispatcher, Converter, Storage, Storage)}. */
  public static UserProfileProvider proxySignInService(SignInApi api,
      CheckoutEventPublisher checkoutEventPublisher, CartObserver cartObserver,
      AuthenticationStateObservable authenticationStateObservable, WorkDispatcher workDispatcher,
      Converter<SignInRawResponse, SignInResponse> signInResponseConverter,
      Storage<UserDataBO> userDataStorage, Storage<CheckoutBO> checkoutStorage) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.services.signInService(api, checkoutEventPublisher, cartObserver, authenticationStateObservable, workDispatcher, signInResponseConverter, userDataStorage, checkoutStorage));
  }
}
