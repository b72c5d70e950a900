/*
 * Produces DeliveryOptionApiBuilder objects for dependency injection from five providers:
 * Retrofit, CheckoutAnalytics, TokenExpirationDecorator, IdErasingDispatcher and
 * PreconditionsFailedErrorHandlerDecorator. No RetryDecorator provider is taken, so none reaches
 * the builder. Each get() reads every provider once and passes the values to newInstance, which
 * calls the DeliveryOptionApiBuilder constructor with them in that order.
 */
package app.api.factory;

import retrofit2.Retrofit;
import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

public final class MultiDecoratorApiBuilderFactory implements Factory<DeliveryOptionApiBuilder> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CheckoutAnalytics> sessionProvider;

  private final Provider<TokenExpirationDecorator> tokenProvider;

  private final Provider<IdErasingDispatcher> errorProvider;

  private final Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider;

  /**
   * Private; instances come only from of().
   */
  private MultiDecoratorApiBuilderFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<TokenExpirationDecorator> tokenProvider,
      Provider<IdErasingDispatcher> errorProvider,
      Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.errorProvider = errorProvider;
    this.retryProvider = retryProvider;
  }

  /**
   * Providers are read left to right on each call; an exception from one stops construction and
   * skips the rest.
   */
  @Override
  public DeliveryOptionApiBuilder get() {
    return newInstance(
        retrofitProvider.get(),
        sessionProvider.get(),
        tokenProvider.get(),
        errorProvider.get(),
        retryProvider.get());
  }

  public static MultiDecoratorApiBuilderFactory of(
      Provider<Retrofit> retrofitProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<TokenExpirationDecorator> tokenProvider,
      Provider<IdErasingDispatcher> errorProvider,
      Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    return new MultiDecoratorApiBuilderFactory(
        retrofitProvider, sessionProvider, tokenProvider, errorProvider, retryProvider);
  }

  /**
   * Forwards the five values unchanged, in this order, to the DeliveryOptionApiBuilder
   * constructor; get() uses this same path.
   */
  public static DeliveryOptionApiBuilder newInstance(
      Retrofit retrofit,
      CheckoutAnalytics checkoutAnalytics,
      TokenExpirationDecorator tokenExpirationDecorator,
      IdErasingDispatcher idErasingDispatcher,
      PreconditionsFailedErrorHandlerDecorator retryPolicy) {
    return new DeliveryOptionApiBuilder(
        retrofit,
        checkoutAnalytics,
        tokenExpirationDecorator,
        idErasingDispatcher,
        retryPolicy);
  }
}
