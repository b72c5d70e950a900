/*
 * Makes a new SpecialFinancingApiBuilder on each get() from four providers stored by of():
 * Retrofit, RetryDecorator, CheckoutAnalytics and PreconditionsFailedErrorHandlerDecorator. The
 * values are forwarded in that order through newInstance, which simply calls the builder
 * constructor, and each builder starts with a bare proxy.
 */
package app.api.factory;

import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;
import preconditions.PreconditionsFailedErrorHandlerDecorator;

public final class SpecialFinancingApiBuilderFactory implements Factory<SpecialFinancingApiBuilder> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RetryDecorator> authProvider;

  private final Provider<CheckoutAnalytics> sessionProvider;

  /**
   * Its value becomes the builder's retryPolicy, which only withRetryPolicy consumes.
   */
  private final Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider;

  private SpecialFinancingApiBuilderFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.retryProvider = retryProvider;
  }

  /**
   * Each provider is read once per call, left to right; if one throws, no builder is made.
   */
  @Override
  public SpecialFinancingApiBuilder get() {
    return newInstance(
        retrofitProvider.get(), authProvider.get(), sessionProvider.get(), retryProvider.get());
  }

  public static SpecialFinancingApiBuilderFactory of(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider,
      Provider<PreconditionsFailedErrorHandlerDecorator> retryProvider) {
    return new SpecialFinancingApiBuilderFactory(
        retrofitProvider, authProvider, sessionProvider, retryProvider);
  }

  /**
   * Direct path for callers that already hold the four values; get() uses it too.
   */
  public static SpecialFinancingApiBuilder newInstance(
      Retrofit retrofit,
      RetryDecorator retryDecorator,
      CheckoutAnalytics checkoutAnalytics,
      PreconditionsFailedErrorHandlerDecorator retryPolicy) {
    return new SpecialFinancingApiBuilder(retrofit, retryDecorator, checkoutAnalytics, retryPolicy);
  }
}
