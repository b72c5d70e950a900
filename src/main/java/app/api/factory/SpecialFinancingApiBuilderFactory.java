package app.api.factory;

import br0.e_2;
import br0.j_2;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

/**
 * Creates a new SpecialFinancingApiBuilder on every get(). The four sources are read only at that
 * time.
 */
public final class SpecialFinancingApiBuilderFactory implements e_2<SpecialFinancingApiBuilder> {

  private final j_2<Retrofit> retrofitProvider;

  private final j_2<RetryDecorator> authProvider;

  private final j_2<CheckoutAnalytics> sessionProvider;

  private final j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider;

  private SpecialFinancingApiBuilderFactory(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.retryProvider = retryProvider;
  }

  @Override
  public SpecialFinancingApiBuilder get() {
    // Arguments are evaluated left to right, so the sources are asked in parameter order. Each
    // call yields a builder with its own Retrofit proxy.
    return newInstance(
        retrofitProvider.get(), authProvider.get(), sessionProvider.get(), retryProvider.get());
  }

  /**
   * Only stores the sources; none is called or null-checked here.
   */
  public static SpecialFinancingApiBuilderFactory of(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider,
      j_2<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    return new SpecialFinancingApiBuilderFactory(
        retrofitProvider, authProvider, sessionProvider, retryProvider);
  }

  /**
   * Builds from ready values and skips the sources. get() delegates here.
   */
  public static SpecialFinancingApiBuilder newInstance(
      Retrofit retrofit,
      RetryDecorator retryDecorator,
      CheckoutAnalytics checkoutAnalytics,
      PreconditionsFailedErrorHandlerDecorator retryPolicy) {
    return new SpecialFinancingApiBuilder(retrofit, retryDecorator, checkoutAnalytics, retryPolicy);
  }
}
