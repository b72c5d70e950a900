package app.api.factory;

import br0.e_2;
import br0.j_2;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;

/**
 * Supplies a new CheckoutProductApiBuilder on every get(). Its three sources are read only at that
 * time.
 */
public final class BaseApiBuilderFactory implements e_2<CheckoutProductApiBuilder> {

  private final j_2<Retrofit> retrofitProvider;

  private final j_2<RetryDecorator> authProvider;

  private final j_2<CheckoutAnalytics> sessionProvider;

  private BaseApiBuilderFactory(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CheckoutProductApiBuilder get() {
    return newInstance(
        retrofitProvider.get(), authProvider.get(), sessionProvider.get());
  }

  /**
   * Only stores the sources; nothing is called or null-checked here.
   */
  public static BaseApiBuilderFactory of(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider) {
    return new BaseApiBuilderFactory(retrofitProvider, authProvider, sessionProvider);
  }

  /**
   * Builds from ready values and skips the sources. get() delegates here.
   */
  public static CheckoutProductApiBuilder newInstance(
      Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
    return new CheckoutProductApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
  }
}
