package app.api.factory;

import com.evtetra.common.model.dto.cart.CartDto;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import retrofit2.Retrofit;
import retrofit2.x_2;
import state.CartState;
import etag.EtagStore;
import br0.e_2;
import br0.j_2;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import errorcodes.ErrorCodes;
import erasing.IdErasingDispatcher;
import checkout.ScaChallenge;
import checkout.UserAttributes;

/**
 * Creates a new CartApiBuilder on every get() from eleven sources. Each source is read only at
 * that moment, never in of().
 */
public final class CartApiBuilderFactory implements e_2<CartApiBuilder> {

  private final j_2<Retrofit> retrofitProvider;

  private final j_2<RetryDecorator> authProvider;

  private final j_2<CheckoutAnalytics> sessionProvider;

  private final j_2<TokenExpirationDecorator> tokenProvider;

  private final j_2<ErrorCodes> idProvider;

  private final j_2<IdErasingDispatcher> errorProvider;

  private final j_2<Storage<CheckoutBO>> storageProvider;

  private final j_2<EtagStore> etagProvider;

  private final j_2<Converter<x_2<CartDto>, CartState<CartBO>>> converterProvider;

  private final j_2<UserAttributes> userAttributesProvider;

  private final j_2<ScaChallenge> scaProvider;

  private CartApiBuilderFactory(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<TokenExpirationDecorator> tokenProvider,
      j_2<ErrorCodes> idProvider,
      j_2<IdErasingDispatcher> errorProvider,
      j_2<Storage<CheckoutBO>> storageProvider,
      j_2<EtagStore> etagProvider,
      j_2<Converter<x_2<CartDto>, CartState<CartBO>>> converterProvider,
      j_2<UserAttributes> userAttributesProvider,
      j_2<ScaChallenge> scaProvider) {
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

  @Override
  public CartApiBuilder get() {
    // Arguments are evaluated left to right, so the eleven get() calls run in this order. A
    // failing source stops the rest and no builder is made.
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

  /**
   * Only stores the sources; none is called or null-checked here.
   */
  public static CartApiBuilderFactory of(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<TokenExpirationDecorator> tokenProvider,
      j_2<ErrorCodes> idProvider,
      j_2<IdErasingDispatcher> errorProvider,
      j_2<Storage<CheckoutBO>> storageProvider,
      j_2<EtagStore> etagProvider,
      j_2<Converter<x_2<CartDto>, CartState<CartBO>>> converterProvider,
      j_2<UserAttributes> userAttributesProvider,
      j_2<ScaChallenge> scaProvider) {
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
   * Skips the sources and passes values straight to CartApiBuilder. Every parameter type differs,
   * so swapping two arguments fails to compile rather than misroute silently.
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
      Converter<x_2<CartDto>, CartState<CartBO>> bodyCartStateConverter,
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
