/*
 * Wraps a RegionBinding as an ItemBinding through BindingRegistry.wrapRegionBinding, with the
 * registry fixed at creation.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import search.RegionBinding;

@SuppressWarnings("unchecked")
public final class ContentPromoFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<RegionBinding> provider;

  private ContentPromoFactory(BindingRegistry module, Provider<RegionBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Each get resolves a binding from the provider and delegates to provide with the stored
   * registry.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentPromoFactory create(BindingRegistry module, Provider<RegionBinding> provider) {
    return new ContentPromoFactory(module, provider);
  }

  /**
   * A null from wrapRegionBinding is reported with an exception here.
   */
  public static ItemBinding provide(BindingRegistry module, RegionBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapRegionBinding(item));
  }
}
