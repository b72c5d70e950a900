/*
 * Dagger Factory for ShippingSourceImpl. get wraps the module builder provider in a memoizing Lazy
 * and resolves the model provider, while newInstance takes both ready-made.
 */
package app.checkout;

import app.checkout4.AddShippingAddressDataSource;
import app.checkout4.CheckoutModulesBuilder;
import model.ModelProvider;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShippingSourceImplFactory implements Factory<ShippingSourceImpl> {
    private final Provider<CheckoutModulesBuilder> shippingProvider;

    private final Provider<ModelProvider<AddShippingAddressDataSource>> listProvider;

    private ShippingSourceImplFactory(Provider<CheckoutModulesBuilder> shippingProvider, Provider<ModelProvider<AddShippingAddressDataSource>> listProvider) {
        this.shippingProvider = shippingProvider;
        this.listProvider = listProvider;
    }

    public static ShippingSourceImplFactory create(Provider<CheckoutModulesBuilder> shippingProvider, Provider<ModelProvider<AddShippingAddressDataSource>> listProvider) {

        return new ShippingSourceImplFactory(shippingProvider, listProvider);

    }

    public static ShippingSourceImpl newInstance(Lazy<CheckoutModulesBuilder> shippingProvider, ModelProvider<AddShippingAddressDataSource> listProvider) {
        // Reachable even though the ShippingSourceImpl constructor is package-private, because
        // both classes are in app.checkout.
        return new ShippingSourceImpl(shippingProvider, listProvider);
    }

    @Override
    public ShippingSourceImpl get() {
        // DoubleCheck.lazy resolves shippingProvider on first use and returns that instance
        // afterwards, so each ShippingSourceImpl keeps one builder. Separate get() calls create
        // separate Lazies.
        return new ShippingSourceImpl(dagger.internal.DoubleCheck.lazy((dagger.internal.Provider<CheckoutModulesBuilder>) shippingProvider), listProvider.get());
    }
}
