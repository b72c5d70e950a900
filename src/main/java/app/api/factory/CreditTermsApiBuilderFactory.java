package app.api.factory;

import br0.e_2;
import br0.j_2;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import tokenexpiration.TokenExpirationDecorator;
import erasing.IdErasingDispatcher;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

/**
 * Creates a new CreditTermsApiBuilder on every get(). The six sources are held here and read only
 * when get() runs.
 */
public final class CreditTermsApiBuilderFactory implements e_2<CreditTermsApiBuilder> {

  private final j_2<Retrofit> retrofitProvider;

  private final j_2<RetryDecorator> authProvider;

  private final j_2<CheckoutAnalytics> sessionProvider;

  private final j_2<TokenExpirationDecorator> tokenProvider;

  private final j_2<IdErasingDispatcher> errorProvider;

  private final j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider;

  private CreditTermsApiBuilderFactory(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<TokenExpirationDecorator> tokenProvider,
      j_2<IdErasingDispatcher> errorProvider,
      j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.errorProvider = errorProvider;
    this.retryProvider = retryProvider;
  }

  @Override
  public CreditTermsApiBuilder get() {
    // Arguments are evaluated left to right, so the sources are asked in this order. Each call
    // yields a builder with its own Retrofit proxy.
    return newInstance(
        retrofitProvider.get(),
        authProvider.get(),
        sessionProvider.get(),
        tokenProvider.get(),
        errorProvider.get(),
        retryProvider.get());
  }

  /**
   * Only stores the sources; none is called or null-checked here.
   */
  public static CreditTermsApiBuilderFactory of(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<TokenExpirationDecorator> tokenProvider,
      j_2<IdErasingDispatcher> errorProvider,
      j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    return new CreditTermsApiBuilderFactory(
        retrofitProvider, authProvider, sessionProvider, tokenProvider, errorProvider, retryProvider);
  }

  /**
   * Builds from ready values and skips the sources. get() delegates here, so both paths construct
   * builders the same way.
   */
  public static CreditTermsApiBuilder newInstance(
      Retrofit retrofit,
      RetryDecorator retryDecorator,
      CheckoutAnalytics checkoutAnalytics,
      TokenExpirationDecorator tokenExpirationDecorator,
      IdErasingDispatcher idErasingDispatcher,
      PreconditionsFailedErrorHandlerDecorator retryPolicy) {
    return new CreditTermsApiBuilder(
        retrofit,
        retryDecorator,
        checkoutAnalytics,
        tokenExpirationDecorator,
        idErasingDispatcher,
        retryPolicy);
  }
}
