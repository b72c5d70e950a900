package app.resolver;

import br0.e_2;

import app.checkout.modules.ModuleItemsExtractor;

/**
 * Each get() creates a new FlatModelDataResolver from the provider values current at that call.
 * newInstance serves callers that already hold the dependencies.
 */
public final class FlatResolverFactory implements e_2<FlatModelDataResolver> {
    private final br0.j_2<ModelResolver> resolverProvider;

    private final br0.j_2<ModuleItemsExtractor> expanderProvider;

    private FlatResolverFactory(br0.j_2<ModelResolver> resolverProvider, br0.j_2<ModuleItemsExtractor> expanderProvider) {
        this.resolverProvider = resolverProvider;
        this.expanderProvider = expanderProvider;
    }

    @Override
    public FlatModelDataResolver get() {
        return newInstance(resolverProvider.get(), expanderProvider.get());
    }

    public static FlatResolverFactory create(br0.j_2<ModelResolver> resolverProvider,
                                             br0.j_2<ModuleItemsExtractor> expanderProvider) {
        return new FlatResolverFactory(resolverProvider, expanderProvider);
    }

    public static FlatModelDataResolver newInstance(ModelResolver resolver, ModuleItemsExtractor expander) {
        return new FlatModelDataResolver(resolver, expander);
    }
}
