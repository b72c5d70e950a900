/*
 * Hands out a new SignInApiBuilder on every get(), built from one Retrofit, one RetryDecorator and
 * one CheckoutAnalytics read from the providers stored by of(). newInstance builds the same thing
 * from values a caller already holds.
 */
package app.api.factory;

import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignInApiBuilderFactory implements Factory<SignInApiBuilder> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RetryDecorator> authProvider;

  private final Provider<CheckoutAnalytics> sessionProvider;

  private SignInApiBuilderFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Providers are read left to right; an exception from one stops the call before the rest are
   * read.
   */
  @Override
  public SignInApiBuilder get() {
    return newInstance(
        retrofitProvider.get(), authProvider.get(), sessionProvider.get());
  }

  public static SignInApiBuilderFactory of(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider) {
    return new SignInApiBuilderFactory(retrofitProvider, authProvider, sessionProvider);
  }

  public static SignInApiBuilder newInstance(
      Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
    return new SignInApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
  }
}
