/*
 * Supplies a PaymentMethodsTokenizationApi by resolving a PaymentMethodsTokenizationApiBuilder and
 * passing it to NetworkModule.providePaymentMethodsTokenizationApi. create() stores the provider,
 * and get() repeats the resolution and the module call on each invocation.
 */
package app.di.factories;

import com.evtetra.restapi.PaymentMethodsTokenizationApi;
import app.api.factory.PaymentMethodsTokenizationApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class PaymentMethodsTokenizationApiFactory implements Factory<PaymentMethodsTokenizationApi> {
    /**
     * Named retrofitProvider but typed as the builder; its type differs from the session builder
     * in PaymentMethodTokenizationSessionApiFactory.
     */
    private final Provider<PaymentMethodsTokenizationApiBuilder> retrofitProvider;

    private PaymentMethodsTokenizationApiFactory(
            final Provider<PaymentMethodsTokenizationApiBuilder> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static PaymentMethodsTokenizationApiFactory create(
            final Provider<PaymentMethodsTokenizationApiBuilder> retrofitProvider) {
        return new PaymentMethodsTokenizationApiFactory(retrofitProvider);
    }

    public static PaymentMethodsTokenizationApi providePaymentMethodsTokenizationApi(
            final PaymentMethodsTokenizationApiBuilder retrofitProvider) {
        // A null result raises NullPointerException instead of being injected.
        return checkNotNull(NetworkModule.providePaymentMethodsTokenizationApi(retrofitProvider));
    }

    @Override
    public PaymentMethodsTokenizationApi get() {
        return providePaymentMethodsTokenizationApi(retrofitProvider.get());
    }
}
