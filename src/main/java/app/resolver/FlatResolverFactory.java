/*
 * Creates a FlatModelDataResolver for dependency injection from a ModelResolver provider and a
 * ModuleItemsExtractor provider. create only stores the two providers. Each get draws from both
 * again and builds a new resolver through newInstance, which callers that already hold both
 * dependencies can call directly to skip the providers.
 */
package app.resolver;

import app.checkout.modules.ModuleItemsExtractor;
import dagger.internal.Factory;

public final class FlatResolverFactory implements Factory<FlatModelDataResolver> {
    private final dagger.internal.Provider<ModelResolver> resolverProvider;

    private final dagger.internal.Provider<ModuleItemsExtractor> expanderProvider;

    private FlatResolverFactory(dagger.internal.Provider<ModelResolver> resolverProvider, dagger.internal.Provider<ModuleItemsExtractor> expanderProvider) {
        this.resolverProvider = resolverProvider;
        this.expanderProvider = expanderProvider;
    }

    @Override
    public FlatModelDataResolver get() {
        return newInstance(resolverProvider.get(), expanderProvider.get());
    }

    public static FlatResolverFactory create(dagger.internal.Provider<ModelResolver> resolverProvider,
                                             dagger.internal.Provider<ModuleItemsExtractor> expanderProvider) {
        return new FlatResolverFactory(resolverProvider, expanderProvider);
    }

    public static FlatModelDataResolver newInstance(ModelResolver resolver, ModuleItemsExtractor expander) {
        return new FlatModelDataResolver(resolver, expander);
    }
}
