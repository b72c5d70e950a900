package app.resolver;

import br0.e_2;

import app.checkout.modules.ModuleItemsExtractor;

/**
 * Each get() creates a new ModelDataResolver from the provider values current at that call.
 * newInstance serves callers that already hold the dependencies.
 */
public final class ResolverFactory implements e_2<ModelDataResolver> {
    private final br0.j_2<ModelResolver> resolverProvider;

    private final br0.j_2<ModuleItemsExtractor> expanderProvider;

    private ResolverFactory(br0.j_2<ModelResolver> resolverProvider, br0.j_2<ModuleItemsExtractor> expanderProvider) {
        this.resolverProvider = resolverProvider;
        this.expanderProvider = expanderProvider;
    }

    @Override
    public ModelDataResolver get() {
        return newInstance(resolverProvider.get(), expanderProvider.get());
    }

    public static ResolverFactory create(br0.j_2<ModelResolver> resolverProvider,
                                         br0.j_2<ModuleItemsExtractor> expanderProvider) {
        return new ResolverFactory(resolverProvider, expanderProvider);
    }

    public static ModelDataResolver newInstance(ModelResolver resolver, ModuleItemsExtractor expander) {
        return new ModelDataResolver(resolver, expander);
    }
}
