package app.api.factory;

import br0.e_2;
import br0.j_2;
import retrofit2.Retrofit;
import retry.RetryDecorator;
import analytics.CheckoutAnalytics;

/**
 * Creates a new SignInApiBuilder on every get(). The three sources are read only at that time,
 * never in of().
 */
public final class SignInApiBuilderFactory implements e_2<SignInApiBuilder> {

  private final j_2<Retrofit> retrofitProvider;

  private final j_2<RetryDecorator> authProvider;

  private final j_2<CheckoutAnalytics> sessionProvider;

  private SignInApiBuilderFactory(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SignInApiBuilder get() {
    return newInstance(
        retrofitProvider.get(), authProvider.get(), sessionProvider.get());
  }

  /**
   * Only stores the sources; nothing is called or null-checked here.
   */
  public static SignInApiBuilderFactory of(
      j_2<Retrofit> retrofitProvider,
      j_2<RetryDecorator> authProvider,
      j_2<CheckoutAnalytics> sessionProvider) {
    return new SignInApiBuilderFactory(retrofitProvider, authProvider, sessionProvider);
  }

  /**
   * Builds from ready values and skips the sources. get() delegates here.
   */
  public static SignInApiBuilder newInstance(
      Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
    return new SignInApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
  }
}
