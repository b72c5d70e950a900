/*
 * Dagger Factory for OptionSelectorBindStrategy built from four providers: a CheckoutTracker, a
 * PaymentModel model provider, a ModelValidator and a ModelDataResolver. get builds one instance
 * per call, passing the tracker provider on unresolved and resolving the other three.
 */
package app.checkout;

import app.checkout4.CheckoutTracker;
import app.checkout4.ModelValidator;
import checkout.PaymentModel;
import model.ModelProvider;
import app.resolver.ModelDataResolver;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFactory implements Factory<OptionSelectorBindStrategy> {
    private final Provider<CheckoutTracker> cartProvider;

    private final Provider<ModelProvider<PaymentModel>> summaryProvider;

    private final Provider<ModelValidator> configProvider;

    private final Provider<ModelDataResolver> localeProvider;

    private PaymentFactory(Provider<CheckoutTracker> cartProvider,
                           Provider<ModelProvider<PaymentModel>> summaryProvider,
                           Provider<ModelValidator> configProvider,
                           Provider<ModelDataResolver> localeProvider) {
        this.cartProvider = cartProvider;
        this.summaryProvider = summaryProvider;
        this.configProvider = configProvider;
        this.localeProvider = localeProvider;
    }

    public static PaymentFactory create(Provider<CheckoutTracker> cartProvider,
                                        Provider<ModelProvider<PaymentModel>> summaryProvider,
                                        Provider<ModelValidator> configProvider,
                                        Provider<ModelDataResolver> localeProvider) {

        return new PaymentFactory(cartProvider, summaryProvider, configProvider, localeProvider);

    }

    /**
     * Takes the tracker as a Lazy, so the caller decides when it is resolved; the other three
     * arguments arrive already resolved.
     */
    public static OptionSelectorBindStrategy newInstance(Lazy<CheckoutTracker> first,
                                                         ModelProvider<PaymentModel> second,
                                                         ModelValidator third,
                                                         ModelDataResolver forth) {
        return new OptionSelectorBindStrategy(first, second, third, forth);
    }

    @Override
    public OptionSelectorBindStrategy get() {
        // cartProvider is handed over as is rather than resolved, so obtaining a CheckoutTracker
        // is left to OptionSelectorBindStrategy. The other three providers are resolved on every
        // call.
        return new OptionSelectorBindStrategy(cartProvider, summaryProvider.get(), configProvider.get(), localeProvider.get());
    }
}
