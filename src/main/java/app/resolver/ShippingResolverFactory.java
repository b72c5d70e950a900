/*
 * Creates a ShippingBillingResolver for dependency injection from a FieldValidator provider and a
 * ModuleItemsExtractor provider. create only stores them. Each get draws from both and calls
 * newInstance, which reaches the package-private constructor, so every get builds a new resolver
 * with a freshly filled 26-entry rule table.
 */
package app.resolver;

import app.checkout.modules.ModuleItemsExtractor;

import app.checkout4.FieldValidator;
import dagger.internal.Factory;

public final class ShippingResolverFactory implements Factory<ShippingBillingResolver> {
    private final dagger.internal.Provider<FieldValidator> dependencyProvider;

    private final dagger.internal.Provider<ModuleItemsExtractor> expanderProvider;

    private ShippingResolverFactory(dagger.internal.Provider<FieldValidator> dependencyProvider,
                                    dagger.internal.Provider<ModuleItemsExtractor> expanderProvider) {
        this.dependencyProvider = dependencyProvider;
        this.expanderProvider = expanderProvider;
    }

    @Override
    public ShippingBillingResolver get() {
        return newInstance(dependencyProvider.get(), expanderProvider.get());
    }

    public static ShippingResolverFactory create(dagger.internal.Provider<FieldValidator> dependencyProvider,
                                                 dagger.internal.Provider<ModuleItemsExtractor> expanderProvider) {
        return new ShippingResolverFactory(dependencyProvider, expanderProvider);
    }

    public static ShippingBillingResolver newInstance(FieldValidator fieldValidator, ModuleItemsExtractor expander) {
        return new ShippingBillingResolver(fieldValidator, expander);
    }
}
