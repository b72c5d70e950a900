/*
 * Turns a PaymentOffersApiBuilder into the PaymentOffersApi. get() reads the builder, and
 * provide() passes it to NetworkModule.providePaymentOffersApi, throwing NullPointerException if
 * that returns null. The constructor is private, so factories come only from create().
 */
package app.di.factories;

import com.evtetra.restapi.PaymentOffersApi;

import app.api.factory.PaymentOffersApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentOffersApiFactory implements Factory<PaymentOffersApi> {
  private final Provider<PaymentOffersApiBuilder> apiProvider;

  private PaymentOffersApiFactory(Provider<PaymentOffersApiBuilder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentOffersApi get() {
    return provide(apiProvider.get());
  }

  public static PaymentOffersApiFactory create(Provider<PaymentOffersApiBuilder> apiProvider) {
    return new PaymentOffersApiFactory(apiProvider);
  }

  public static PaymentOffersApi provide(PaymentOffersApiBuilder api) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providePaymentOffersApi(api));
  }
}
