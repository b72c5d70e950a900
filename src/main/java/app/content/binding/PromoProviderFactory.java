/*
 * Supplies an ItemBinding by wrapping a SearchBinder through BindingRegistry.wrapSearchBinding.
 * get() pulls the binder from its provider and delegates to providePromo. If the registry returns
 * null, a NullPointerException is thrown.
 */
package app.content.binding;

import binders.SearchBinder;

import binding.ItemBinding;

public final class PromoProviderFactory implements dagger.internal.Factory<ItemBinding> {
    private final BindingRegistry repository;
    private final dagger.internal.Provider<SearchBinder> provider;

    private PromoProviderFactory(BindingRegistry bindingRegistry, dagger.internal.Provider<SearchBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static PromoProviderFactory create(BindingRegistry bindingRegistry, dagger.internal.Provider<SearchBinder> binderProvider) {
        return new PromoProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Callable without a factory instance; the binding passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static ItemBinding providePromo(BindingRegistry bindingRegistry, SearchBinder binder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(bindingRegistry.wrapSearchBinding(binder));
    }

    @Override
    public ItemBinding get() {
        // A binder is resolved on each call and nothing is cached. The registry is the instance
        // given to create().
        return providePromo(this.repository, this.provider.get());
    }
}
