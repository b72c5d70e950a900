/*
 * Creates a ModelDataResolver for dependency injection from two stored providers, one for the
 * ModelResolver and one for the ModuleItemsExtractor. create only keeps the providers. Each get
 * draws from both and builds a new resolver through newInstance, which callers holding the two
 * dependencies can also call directly.
 */
package app.resolver;

import app.checkout.modules.ModuleItemsExtractor;
import dagger.internal.Factory;

public final class ResolverFactory implements Factory<ModelDataResolver> {
    private final dagger.internal.Provider<ModelResolver> resolverProvider;

    private final dagger.internal.Provider<ModuleItemsExtractor> expanderProvider;

    private ResolverFactory(dagger.internal.Provider<ModelResolver> resolverProvider, dagger.internal.Provider<ModuleItemsExtractor> expanderProvider) {
        this.resolverProvider = resolverProvider;
        this.expanderProvider = expanderProvider;
    }

    @Override
    public ModelDataResolver get() {
        return newInstance(resolverProvider.get(), expanderProvider.get());
    }

    public static ResolverFactory create(dagger.internal.Provider<ModelResolver> resolverProvider,
                                         dagger.internal.Provider<ModuleItemsExtractor> expanderProvider) {
        return new ResolverFactory(resolverProvider, expanderProvider);
    }

    public static ModelDataResolver newInstance(ModelResolver resolver, ModuleItemsExtractor expander) {
        return new ModelDataResolver(resolver, expander);
    }
}
