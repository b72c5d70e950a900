/*
 * Supplies CheckoutProductApiBuilder instances for dependency injection. of() captures three
 * providers. Every get() pulls a Retrofit, a RetryDecorator and a CheckoutAnalytics from them and
 * hands them to newInstance. The static newInstance lets a caller that already holds the three
 * objects build one without providers.
 */
package app.api.factory;

import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseApiBuilderFactory implements Factory<CheckoutProductApiBuilder> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RetryDecorator> authProvider;

  private final Provider<CheckoutAnalytics> sessionProvider;

  private BaseApiBuilderFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Calls each provider once per call, so whether builders share those objects depends on how the
   * providers are scoped.
   */
  @Override
  public CheckoutProductApiBuilder get() {
    return newInstance(
        retrofitProvider.get(), authProvider.get(), sessionProvider.get());
  }

  public static BaseApiBuilderFactory of(
      Provider<Retrofit> retrofitProvider,
      Provider<RetryDecorator> authProvider,
      Provider<CheckoutAnalytics> sessionProvider) {
    return new BaseApiBuilderFactory(retrofitProvider, authProvider, sessionProvider);
  }

  public static CheckoutProductApiBuilder newInstance(
      Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
    return new CheckoutProductApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
  }
}
