/*
 * Dagger Factory that produces a CheckoutViewModel from a CheckoutModel model provider and a
 * CheckoutConfig provider. It builds one view model per get() call.
 */
package app.checkout;

import checkout.CheckoutConfig;
import checkout.CheckoutModel;
import dagger.internal.Factory;
import dagger.internal.Provider;
import model.ModelProvider;

public final class CheckoutStateFactory implements Factory<CheckoutViewModel> {
    private final Provider<ModelProvider<CheckoutModel>> firstProvider;

    private final Provider<CheckoutConfig> secondProvider;

    private CheckoutStateFactory(Provider<ModelProvider<CheckoutModel>> firstProvider, Provider<CheckoutConfig> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static CheckoutStateFactory create(Provider<ModelProvider<CheckoutModel>> firstProvider, Provider<CheckoutConfig> secondProvider) {

        return new CheckoutStateFactory(firstProvider, secondProvider);

    }

    /**
     * Constructs directly from resolved dependencies, bypassing both providers.
     */
    public static CheckoutViewModel newInstance(ModelProvider<CheckoutModel> first, CheckoutConfig second) {
        return new CheckoutViewModel(first, second);
    }

    @Override
    public CheckoutViewModel get() {
        // Both providers are resolved on every call, so each view model gets whatever instances
        // their scoping yields.
        return new CheckoutViewModel(firstProvider.get(), secondProvider.get());
    }
}
