package app.content.binding;

import binders.SearchBinder;

import binding.ItemBinding;

/**
 * Wraps a SearchBinder with wrapSearchBinding into an ItemBinding; each get() resolves the
 * provider again and caches nothing.
 */
public final class PromoProviderFactory implements br0.e_2<ItemBinding> {
    private final BindingRegistry repository;
    private final br0.j_2<SearchBinder> provider;

    private PromoProviderFactory(BindingRegistry bindingRegistry, br0.j_2<SearchBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static PromoProviderFactory create(BindingRegistry bindingRegistry, br0.j_2<SearchBinder> binderProvider) {
        return new PromoProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Callable without a factory instance; the binding passes through br0.i_2.d before it is
     * returned.
     */
    public static ItemBinding providePromo(BindingRegistry bindingRegistry, SearchBinder binder) {
        return br0.i_2.d(bindingRegistry.wrapSearchBinding(binder));
    }

    @Override
    public ItemBinding get() {
        return providePromo(this.repository, this.provider.get());
    }
}
