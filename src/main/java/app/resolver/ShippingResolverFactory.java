package app.resolver;

import br0.e_2;

import app.checkout.modules.ModuleItemsExtractor;

import app.checkout4.FieldValidator;

/**
 * Each get() creates a new ShippingBillingResolver from the provider values current at that call.
 * newInstance lets callers in this package pass the validator and expander directly.
 */
public final class ShippingResolverFactory implements e_2<ShippingBillingResolver> {
    private final br0.j_2<FieldValidator> dependencyProvider;

    private final br0.j_2<ModuleItemsExtractor> expanderProvider;

    private ShippingResolverFactory(br0.j_2<FieldValidator> dependencyProvider,
                                    br0.j_2<ModuleItemsExtractor> expanderProvider) {
        this.dependencyProvider = dependencyProvider;
        this.expanderProvider = expanderProvider;
    }

    @Override
    public ShippingBillingResolver get() {
        return newInstance(dependencyProvider.get(), expanderProvider.get());
    }

    public static ShippingResolverFactory create(br0.j_2<FieldValidator> dependencyProvider,
                                                 br0.j_2<ModuleItemsExtractor> expanderProvider) {
        return new ShippingResolverFactory(dependencyProvider, expanderProvider);
    }

    public static ShippingBillingResolver newInstance(FieldValidator fieldValidator, ModuleItemsExtractor expander) {
        return new ShippingBillingResolver(fieldValidator, expander);
    }
}
