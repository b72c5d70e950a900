/*
 * Dagger Factory for OrderSourceImpl. create stores four providers, get builds a new instance per
 * call, and newInstance builds one from resolved dependencies.
 */
package app.checkout;

import app.checkout4.AddressModulesBuilder;
import app.checkout4.AddressResult;
import app.checkout4.ModelValidator;
import model.ModelProvider;
import app.resolver.ModelDataResolver;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderSourceImplFactory implements Factory<OrderSourceImpl> {
    /**
     * Only this provider is deferred: get wraps it in DoubleCheck.lazy, while the other three are
     * resolved immediately.
     */
    private final Provider<AddressModulesBuilder> cartProvider;

    private final Provider<ModelProvider<AddressResult>> orderProvider;

    /**
     * Resolves the ModelValidator that OrderSourceImpl stores mapping results on.
     */
    private final Provider<ModelValidator> priceProvider;

    private final Provider<ModelDataResolver> mapperProvider;

    private OrderSourceImplFactory(Provider<AddressModulesBuilder> cartProvider,
                                   Provider<ModelProvider<AddressResult>> orderProvider,
                                   Provider<ModelValidator> priceProvider,
                                   Provider<ModelDataResolver> mapperProvider) {
        this.cartProvider = cartProvider;
        this.orderProvider = orderProvider;
        this.priceProvider = priceProvider;
        this.mapperProvider = mapperProvider;
    }

    public static OrderSourceImplFactory create(Provider<AddressModulesBuilder> cartProvider,
                                                Provider<ModelProvider<AddressResult>> orderProvider,
                                                Provider<ModelValidator> priceProvider,
                                                Provider<ModelDataResolver> mapperProvider) {

        return new OrderSourceImplFactory(cartProvider, orderProvider, priceProvider, mapperProvider);

    }

    /**
     * The package-private OrderSourceImpl constructor is reachable here because both classes share
     * the app.checkout package.
     */
    public static OrderSourceImpl newInstance(Lazy<AddressModulesBuilder> cartProvider,
                                              ModelProvider<AddressResult> orderProvider,
                                              ModelValidator priceProvider,
                                              ModelDataResolver mapperProvider) {
        return new OrderSourceImpl(cartProvider, orderProvider, priceProvider, mapperProvider);
    }

    @Override
    public OrderSourceImpl get() {
        // DoubleCheck.lazy memoizes the provider, so one OrderSourceImpl reuses the same
        // AddressModulesBuilder across getOrder calls. The model provider, validator and resolver
        // are fixed at construction.
        return new OrderSourceImpl(dagger.internal.DoubleCheck.lazy((dagger.internal.Provider<AddressModulesBuilder>) cartProvider), orderProvider.get(), priceProvider.get(), mapperProvider.get());
    }
}
