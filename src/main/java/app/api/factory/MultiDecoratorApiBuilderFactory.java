package app.api.factory;

import br0.e_2;
import br0.j_2;
import retrofit2.Retrofit;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

/**
 * Creates a new DeliveryOptionApiBuilder on every get(). Unlike the sibling factories, it takes no
 * RetryDecorator source.
 */
public final class MultiDecoratorApiBuilderFactory implements e_2<DeliveryOptionApiBuilder> {

  private final j_2<Retrofit> retrofitProvider;

  private final j_2<CheckoutAnalytics> sessionProvider;

  private final j_2<TokenExpirationDecorator> tokenProvider;

  private final j_2<IdErasingDispatcher> errorProvider;

  private final j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider;

  private MultiDecoratorApiBuilderFactory(
      j_2<Retrofit> retrofitProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<TokenExpirationDecorator> tokenProvider,
      j_2<IdErasingDispatcher> errorProvider,
      j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.errorProvider = errorProvider;
    this.retryProvider = retryProvider;
  }

  @Override
  public DeliveryOptionApiBuilder get() {
    // Arguments are evaluated left to right, so the five sources are asked in this order. A
    // failing source stops the rest.
    return newInstance(
        retrofitProvider.get(),
        sessionProvider.get(),
        tokenProvider.get(),
        errorProvider.get(),
        retryProvider.get());
  }

  /**
   * Only stores the sources; none is called or null-checked here.
   */
  public static MultiDecoratorApiBuilderFactory of(
      j_2<Retrofit> retrofitProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<TokenExpirationDecorator> tokenProvider,
      j_2<IdErasingDispatcher> errorProvider,
      j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    return new MultiDecoratorApiBuilderFactory(
        retrofitProvider, sessionProvider, tokenProvider, errorProvider, retryProvider);
  }

  /**
   * Builds from ready values and skips the sources. get() delegates here, so both paths construct
   * builders the same way.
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
