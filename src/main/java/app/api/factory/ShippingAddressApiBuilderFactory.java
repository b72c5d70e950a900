/*
 * Supplies ShippingAddressApiBuilder objects for dependency injection. of() stores six providers.
 * Every get() takes one value from each and forwards them through newInstance to the builder
 * constructor in the same order. Each builder returned is a new object with its own Retrofit proxy
 * and no decorators until its with methods are called.
 */
package app.api.factory;

import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

public final class ShippingAddressApiBuilderFactory implements Factory<ShippingAddressApiBuilder> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RetryDecorator> authProvider;

  private final Provider<CheckoutAnalytics> sessionProvider;

  private final Provider<TokenExpirationDecorator> tokenProvider;

  /**
   * Its value becomes the builder's IdErasingDispatcher, used by both the error-handler and
   * error-mapping layers.
   */
  private final Provider<IdErasingDispatcher> errorProvider;

  /**
   * Its value becomes the builder's retryPolicy, which withAuthDecorator passes to
   * PreconditionsFailedDecorator.
   */
  private final Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider;

  /**
   * Private; of() is the only way to make one.
   */
  private ShippingAddressApiBuilderFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<TokenExpirationDecorator> tokenProvider,
      Provider<IdErasingDispatcher> errorProvider,
      Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.errorProvider = errorProvider;
    this.retryProvider = retryProvider;
  }

  /**
   * Providers are read left to right on each call; one that throws aborts the call, and the later
   * providers are not read.
   */
  @Override
  public ShippingAddressApiBuilder get() {
    return newInstance(
        retrofitProvider.get(),
        authProvider.get(),
        sessionProvider.get(),
        tokenProvider.get(),
        errorProvider.get(),
        retryProvider.get());
  }

  public static ShippingAddressApiBuilderFactory of(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<TokenExpirationDecorator> tokenProvider,
      Provider<IdErasingDispatcher> errorProvider,
      Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    return new ShippingAddressApiBuilderFactory(
        retrofitProvider, authProvider, sessionProvider, tokenProvider, errorProvider, retryProvider);
  }

  /**
   * Builds directly from values the caller already holds. get() uses the same path, so the two
   * agree for equal inputs.
   */
  public static ShippingAddressApiBuilder newInstance(
      Retrofit retrofit,
      RetryDecorator retryDecorator,
      CheckoutAnalytics checkoutAnalytics,
      TokenExpirationDecorator tokenExpirationDecorator,
      IdErasingDispatcher idErasingDispatcher,
      PreconditionsFailedErrorHandlerDecorator retryPolicy) {
    return new ShippingAddressApiBuilder(
        retrofit,
        retryDecorator,
        checkoutAnalytics,
        tokenExpirationDecorator,
        idErasingDispatcher,
        retryPolicy);
  }
}
