/*
 * Wraps a BannerListBinding as an ItemBinding through BindingRegistry.wrapBannerListBinding; the
 * registry is held from creation and the binding fetched per call.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.BannerListBinding;

@SuppressWarnings("unchecked")
public final class ContentRowFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<BannerListBinding> provider;

  private ContentRowFactory(BindingRegistry module, Provider<BannerListBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Requests the binding from the provider on every get and forwards it to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentRowFactory create(BindingRegistry module, Provider<BannerListBinding> provider) {
    return new ContentRowFactory(module, provider);
  }

  /**
   * Throws if wrapBannerListBinding returns null, so the failure appears at provision rather than
   * at use.
   */
  public static ItemBinding provide(BindingRegistry module, BannerListBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapBannerListBinding(item));
  }
}
