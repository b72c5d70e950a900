/*
 * Supplies a PaymentMethodApi by resolving a PaymentMethodApiBuilder and passing it to
 * NetworkModule.providePaymentMethodApi. create() stores the builder provider, and get() repeats
 * that resolution on every call.
 */
package app.di.factories;

import com.evtetra.restapi.PaymentMethodApi;
import app.api.factory.PaymentMethodApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class PaymentMethodApiFactory implements Factory<PaymentMethodApi> {
    /**
     * Named retrofitProvider but typed as PaymentMethodApiBuilder; the builder is what reaches the
     * module method.
     */
    private final Provider<PaymentMethodApiBuilder> retrofitProvider;

    private PaymentMethodApiFactory(
            final Provider<PaymentMethodApiBuilder> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static PaymentMethodApiFactory create(
            final Provider<PaymentMethodApiBuilder> retrofitProvider) {
        return new PaymentMethodApiFactory(retrofitProvider);
    }

    public static PaymentMethodApi providePaymentMethodApi(
            final PaymentMethodApiBuilder retrofitProvider) {
        // A null PaymentMethodApi raises NullPointerException here.
        return checkNotNull(NetworkModule.providePaymentMethodApi(retrofitProvider));
    }

    @Override
    public PaymentMethodApi get() {
        return providePaymentMethodApi(retrofitProvider.get());
    }
}
