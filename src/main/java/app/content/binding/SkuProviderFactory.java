package app.content.binding;

import binders.MenuBinder;

import binding.ItemBinding;

/**
 * Turns a MenuBinder into an ItemBinding with wrapMenuBinding; each get() resolves the binder
 * provider again.
 */
public final class SkuProviderFactory implements br0.e_2<ItemBinding> {
    private final BindingRegistry repository;
    private final br0.j_2<MenuBinder> provider;

    private SkuProviderFactory(BindingRegistry bindingRegistry, br0.j_2<MenuBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static SkuProviderFactory create(BindingRegistry bindingRegistry, br0.j_2<MenuBinder> binderProvider) {
        return new SkuProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Usable without a factory instance; the wrapped binding passes through br0.i_2.d before
     * return.
     */
    public static ItemBinding provideSku(BindingRegistry bindingRegistry, MenuBinder binder) {
        return br0.i_2.d(bindingRegistry.wrapMenuBinding(binder));
    }

    @Override
    public ItemBinding get() {
        return provideSku(this.repository, this.provider.get());
    }
}
