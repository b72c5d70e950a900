/*
 * Dagger Factory for PaymentSourceImpl that pairs a CheckoutModules provider with a
 * ModuleListState model provider.
 */
package app.checkout;

import app.checkout4.CheckoutModules;
import app.checkout4.ModuleListState;
import model.ModelProvider;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentSourceImplFactory implements Factory<PaymentSourceImpl> {
    private final Provider<CheckoutModules> paymentProvider;

    private final Provider<ModelProvider<ModuleListState>> listProvider;

    private PaymentSourceImplFactory(Provider<CheckoutModules> paymentProvider, Provider<ModelProvider<ModuleListState>> listProvider) {
        this.paymentProvider = paymentProvider;
        this.listProvider = listProvider;
    }

    public static PaymentSourceImplFactory create(Provider<CheckoutModules> paymentProvider,
                                                  Provider<ModelProvider<ModuleListState>> listProvider) {

        return new PaymentSourceImplFactory(paymentProvider, listProvider);

    }

    /**
     * Constructs directly from a Lazy and a resolved model provider, without touching the stored
     * providers.
     */
    public static PaymentSourceImpl newInstance(Lazy<CheckoutModules> paymentProvider, ModelProvider<ModuleListState> listProvider) {
        return new PaymentSourceImpl(paymentProvider, listProvider);
    }

    @Override
    public PaymentSourceImpl get() {
        // paymentProvider goes to PaymentSourceImpl unresolved, so no CheckoutModules is requested
        // until buildPayment runs; listProvider is resolved now.
        return new PaymentSourceImpl(paymentProvider, listProvider.get());
    }
}
