/*
 * Turns a PaymentOptionsApiBuilder into the PaymentOptionsApi. get() reads the builder on every
 * call, and provide() passes it to NetworkModule.providePaymentOptionsApi, throwing
 * NullPointerException if that returns null. The constructor is private, so factories come only
 * from create().
 */
package app.di.factories;

import com.evtetra.restapi.PaymentOptionsApi;

import app.api.factory.PaymentOptionsApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentOptionsApiFactory implements Factory<PaymentOptionsApi> {
  private final Provider<PaymentOptionsApiBuilder> apiProvider;

  private PaymentOptionsApiFactory(Provider<PaymentOptionsApiBuilder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentOptionsApi get() {
    return provide(apiProvider.get());
  }

  public static PaymentOptionsApiFactory create(Provider<PaymentOptionsApiBuilder> apiProvider) {
    return new PaymentOptionsApiFactory(apiProvider);
  }

  public static PaymentOptionsApi provide(PaymentOptionsApiBuilder api) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providePaymentOptionsApi(api));
  }
}
