/*
 * Supplies an ItemBinding by wrapping a MenuBinder through BindingRegistry.wrapMenuBinding. get()
 * resolves the binder and delegates to provideSku. A null binding from the registry ends in a
 * NullPointerException.
 */
package app.content.binding;

import binders.MenuBinder;

import binding.ItemBinding;

public final class SkuProviderFactory implements dagger.internal.Factory<ItemBinding> {
    private final BindingRegistry repository;
    private final dagger.internal.Provider<MenuBinder> provider;

    private SkuProviderFactory(BindingRegistry bindingRegistry, dagger.internal.Provider<MenuBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static SkuProviderFactory create(BindingRegistry bindingRegistry, dagger.internal.Provider<MenuBinder> binderProvider) {
        return new SkuProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Usable without a factory instance; the wrapped binding passes through Preconditions.checkNotNullFromProvides before
     * return.
     */
    public static ItemBinding provideSku(BindingRegistry bindingRegistry, MenuBinder binder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(bindingRegistry.wrapMenuBinding(binder));
    }

    @Override
    public ItemBinding get() {
        // The MenuBinder is fetched on each call and nothing is cached. The registry is fixed at
        // create() time.
        return provideSku(this.repository, this.provider.get());
    }
}
