package app.di.factories;

import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.restapi.SignInApi;
import br0.e_2;
import br0.i_2;
import br0.j_2;
import app.providers.SignInRawResponse;
import app.checkout.cart.CheckoutEventPublisher;
import app.checkout.cart.CartObserver;
import app.checkout.cart.AuthenticationStateObservable;
import signin.UserProfileProvider;
import dispatch.WorkDispatcher;

/**
 * Builds UserProfileProvider from eight dependencies through ServiceModule.services.signInService.
 * Every get() resolves all eight and calls the module again, so this class retains no instance.
 */
public final class SignInServiceFactory implements e_2<UserProfileProvider> {
  private final j_2<SignInApi> signInApiProvider;

  private final j_2<CheckoutEventPublisher> checkoutEventPublisher;

  private final j_2<CartObserver> cartObserver;

  private final j_2<AuthenticationStateObservable> authenticationStateObservable;

  private final j_2<WorkDispatcher> workDispatcher;

  /**
   * Converts the raw sign-in response into SignInResponse. Its generic types keep it from being
   * swapped with another converter.
   */
  private final j_2<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter;

  /**
   * The user-data and checkout storages differ only in their type argument. The compiler checks
   * that argument, so their order cannot silently flip.
   */
  private final j_2<Storage<UserDataBO>> userDataStorage;

  private final j_2<Storage<CheckoutBO>> checkoutStorage;

  private SignInServiceFactory(j_2<SignInApi> signInApiProvider,
      j_2<CheckoutEventPublisher> checkoutEventPublisher, j_2<CartObserver> cartObserver,
      j_2<AuthenticationStateObservable> authenticationStateObservable, j_2<WorkDispatcher> workDispatcher,
      j_2<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter,
      j_2<Storage<UserDataBO>> userDataStorage, j_2<Storage<CheckoutBO>> checkoutStorage) {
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
    // Providers are resolved left to right, in the parameter order of signInService. If one
    // throws, the exception propagates and the module is never called.
    return i_2.d(ServiceModule.services.signInService(signInApiProvider.get(), checkoutEventPublisher.get(), cartObserver.get(), authenticationStateObservable.get(), workDispatcher.get(), signInResponseConverter.get(), userDataStorage.get(), checkoutStorage.get()));
  }

  public static SignInServiceFactory create(
      j_2<SignInApi> signInApiProvider, j_2<CheckoutEventPublisher> checkoutEventPublisher,
      j_2<CartObserver> cartObserver, j_2<AuthenticationStateObservable> authenticationStateObservable,
      j_2<WorkDispatcher> workDispatcher, j_2<Converter<SignInRawResponse, SignInResponse>> signInResponseConverter,
      j_2<Storage<UserDataBO>> userDataStorage, j_2<Storage<CheckoutBO>> checkoutStorage) {
    return new SignInServiceFactory(signInApiProvider, checkoutEventPublisher, cartObserver, authenticationStateObservable, workDispatcher, signInResponseConverter, userDataStorage, checkoutStorage);
  }

  /** Proxies {@link ServiceModule#signInService(SignInApi, CheckoutEventPublisher, CartObserver, AuthenticationStateObservable, WorkDispatcher, Converter, Storage, Storage)}. */
  public static UserProfileProvider proxySignInService(SignInApi api,
      CheckoutEventPublisher checkoutEventPublisher, CartObserver cartObserver,
      AuthenticationStateObservable authenticationStateObservable, WorkDispatcher workDispatcher,
      Converter<SignInRawResponse, SignInResponse> signInResponseConverter,
      Storage<UserDataBO> userDataStorage, Storage<CheckoutBO> checkoutStorage) {
    return i_2.d(ServiceModule.services.signInService(api, checkoutEventPublisher, cartObserver, authenticationStateObservable, workDispatcher, signInResponseConverter, userDataStorage, checkoutStorage));
  }
}
