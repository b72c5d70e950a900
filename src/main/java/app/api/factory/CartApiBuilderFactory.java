/*
 * Provides CartApiBuilder objects for dependency injection. of() stores one provider per
 * constructor argument of CartApiBuilder. Each get() asks every provider for a value and passes
 * the values, in the builder's constructor order, to newInstance, which only calls the
 * constructor. The returned builder is a new object each time, with its own Retrofit proxy and no
 * decorators applied yet, so callers still choose which with methods to run.
 */
package app.api.factory;

import com.evtetra.common.model.dto.cart.CartDto;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import retrofit2.Retrofit;
import retrofit2.Response;
import state.CartState;
import etag.EtagStore;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import errorcodes.ErrorCodes;
import erasing.IdErasingDispatcher;
import checkout.ScaChallenge;
import checkout.UserAttributes;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartApiBuilderFactory implements Factory<CartApiBuilder> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RetryDecorator> authProvider;

  private final Provider<CheckoutAnalytics> sessionProvider;

  private final Provider<TokenExpirationDecorator> tokenProvider;

  /**
   * Supplies ErrorCodes; get() passes its value in the builder's errorCodes position.
   */
  private final Provider<ErrorCodes> idProvider;

  /**
   * Supplies the IdErasingDispatcher that the builder hands to its erasing-error and
   * submitted-error decorators.
   */
  private final Provider<IdErasingDispatcher> errorProvider;

  private final Provider<Storage<CheckoutBO>> storageProvider;

  private final Provider<EtagStore> etagProvider;

  /**
   * Supplies the converter from a Retrofit Response of CartDto to a CartState of CartBO; the
   * builder uses it only in withEtag.
   */
  private final Provider<Converter<Response<CartDto>, CartState<CartBO>>> converterProvider;

  private final Provider<UserAttributes> userAttributesProvider;

  private final Provider<ScaChallenge> scaProvider;

  /**
   * Private, so instances are made only through of().
   */
  private CartApiBuilderFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<TokenExpirationDecorator> tokenProvider,
      Provider<ErrorCodes> idProvider,
      Provider<IdErasingDispatcher> errorProvider,
      Provider<Storage<CheckoutBO>> storageProvider,
      Provider<EtagStore> etagProvider,
      Provider<Converter<Response<CartDto>, CartState<CartBO>>> converterProvider,
      Provider<UserAttributes> userAttributesProvider,
      Provider<ScaChallenge> scaProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.idProvider = idProvider;
    this.errorProvider = errorProvider;
    this.storageProvider = storageProvider;
    this.etagProvider = etagProvider;
    this.converterProvider = converterProvider;
    this.userAttributesProvider = userAttributesProvider;
    this.scaProvider = scaProvider;
  }

  /**
   * Reads all providers in a fixed order on every call. Java evaluates the arguments left to
   * right, so a provider that throws stops the builder from being made, and the providers after it
   * are not read.
   */
  @Override
  public CartApiBuilder get() {
    return newInstance(
        retrofitProvider.get(),
        authProvider.get(),
        sessionProvider.get(),
        tokenProvider.get(),
        idProvider.get(),
        errorProvider.get(),
        storageProvider.get(),
        etagProvider.get(),
        converterProvider.get(),
        userAttributesProvider.get(),
        scaProvider.get());
  }

  public static CartApiBuilderFactory of(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<TokenExpirationDecorator> tokenProvider,
      Provider<ErrorCodes> idProvider,
      Provider<IdErasingDispatcher> errorProvider,
      Provider<Storage<CheckoutBO>> storageProvider,
      Provider<EtagStore> etagProvider,
      Provider<Converter<Response<CartDto>, CartState<CartBO>>> converterProvider,
      Provider<UserAttributes> userAttributesProvider,
      Provider<ScaChallenge> scaProvider) {
    return new CartApiBuilderFactory(
        retrofitProvider,
        authProvider,
        sessionProvider,
        tokenProvider,
        idProvider,
        errorProvider,
        storageProvider,
        etagProvider,
        converterProvider,
        userAttributesProvider,
        scaProvider);
  }

  /**
   * Lets code that already holds the collaborators build a builder directly. get() routes through
   * here, so both paths construct the builder the same way.
   */
  public static CartApiBuilder newInstance(
      Retrofit retrofit,
      RetryDecorator retryDecorator,
      CheckoutAnalytics checkoutAnalytics,
      TokenExpirationDecorator tokenExpirationDecorator,
      ErrorCodes errorCodes,
      IdErasingDispatcher idErasingDispatcher,
      Storage<CheckoutBO> checkoutStorage,
      EtagStore etagStore,
      Converter<Response<CartDto>, CartState<CartBO>> bodyCartStateConverter,
      UserAttributes userAttributes,
      ScaChallenge scaChallenge) {
    return new CartApiBuilder(
        retrofit,
        retryDecorator,
        checkoutAnalytics,
        tokenExpirationDecorator,
        errorCodes,
        idErasingDispatcher,
        checkoutStorage,
        etagStore,
        bodyCartStateConverter,
        userAttributes,
        scaChallenge);
  }
}
