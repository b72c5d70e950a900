/*
 * Supplies a PaymentMethodTokenizationSessionApi by resolving its own builder type and passing it
 * to NetworkModule.providePaymentMethodTokenizationSessionApi. create() wraps the builder
 * provider, and get() resolves it on each call before delegating to the static method.
 */
package app.di.factories;

import com.evtetra.restapi.PaymentMethodTokenizationSessionApi;
import app.api.factory.PaymentMethodTokenizationSessionApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class PaymentMethodTokenizationSessionApiFactory implements Factory<PaymentMethodTokenizationSessionApi> {
    /**
     * Named retrofitProvider but holds a PaymentMethodTokenizationSessionApiBuilder. Do not
     * confuse it with the builder in PaymentMethodsTokenizationApiFactory, whose name differs only
     * by "Methods" and "Session".
     */
    private final Provider<PaymentMethodTokenizationSessionApiBuilder> retrofitProvider;

    private PaymentMethodTokenizationSessionApiFactory(
            final Provider<PaymentMethodTokenizationSessionApiBuilder> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static PaymentMethodTokenizationSessionApiFactory create(
            final Provider<PaymentMethodTokenizationSessionApiBuilder> retrofitProvider) {
        return new PaymentMethodTokenizationSessionApiFactory(retrofitProvider);
    }

    public static PaymentMethodTokenizationSessionApi providePaymentMethodTokenizationSessionApi(
            final PaymentMethodTokenizationSessionApiBuilder retrofitProvider) {
        // A null result from the module method becomes a NullPointerException.
        return checkNotNull(NetworkModule.providePaymentMethodTokenizationSessionApi(retrofitProvider));
    }

    @Override
    public PaymentMethodTokenizationSessionApi get() {
        return providePaymentMethodTokenizationSessionApi(retrofitProvider.get());
    }
}
