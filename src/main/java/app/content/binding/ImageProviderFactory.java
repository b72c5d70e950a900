package app.content.binding;

import binders.VideoBinder;

import binding.ItemBinding;

/**
 * Wraps a VideoBinder with BindingRegistry.wrapVideoBinding; every get() fetches a binder from the
 * provider and wraps it again.
 */
public final class ImageProviderFactory implements br0.e_2<ItemBinding> {
    private final BindingRegistry repository;
    private final br0.j_2<VideoBinder> provider;

    private ImageProviderFactory(BindingRegistry bindingRegistry, br0.j_2<VideoBinder> binderProvider) {
        this.repository = bindingRegistry;
        this.provider = binderProvider;
    }

    public static ImageProviderFactory create(BindingRegistry bindingRegistry, br0.j_2<VideoBinder> binderProvider) {
        return new ImageProviderFactory(bindingRegistry, binderProvider);
    }

    /**
     * Static path for callers already holding a VideoBinder; output goes through br0.i_2.d.
     */
    public static ItemBinding provideImage(BindingRegistry bindingRegistry, VideoBinder binder) {
        return br0.i_2.d(bindingRegistry.wrapVideoBinding(binder));
    }

    @Override
    public ItemBinding get() {
        return provideImage(this.repository, this.provider.get());
    }
}
