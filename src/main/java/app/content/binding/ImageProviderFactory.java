/*
 * Supplies an ItemBinding by wrapping a VideoBinder through BindingRegistry.wrapVideoBinding.
 * get() resolves the binder and delegates to provideImage. A null binding from the registry ends
 * in a NullPointerException.
 */
package app.content.binding;

import binders.VideoBinder;

import binding.ItemBinding;

public final class ImageProviderFactory implements dagger.internal.Factory<ItemBinding> {
    private final BindingRegistry repository;
    private final dagger.internal.Provider<VideoBinder> provider;

    private ImageProviderFactory(BindingRegistry bindingRegistry, dagger.internal.Provider<VideoBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static ImageProviderFactory create(BindingRegistry bindingRegistry, dagger.internal.Provider<VideoBinder> binderProvider) {
        return new ImageProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Static path for callers already holding a VideoBinder; output goes through Preconditions.checkNotNullFromProvides.
     */
    public static ItemBinding provideImage(BindingRegistry bindingRegistry, VideoBinder binder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(bindingRegistry.wrapVideoBinding(binder));
    }

    @Override
    public ItemBinding get() {
        // A binder is fetched from the provider on each call. The registry stays the instance
        // fixed at create() time.
        return provideImage(this.repository, this.provider.get());
    }
}
