/*
 * Wraps a TileListBinding as an ItemBinding through BindingRegistry.wrapTileListBinding; the
 * registry is set once at creation, while the binding comes from the provider.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.TileListBinding;

@SuppressWarnings("unchecked")
public final class ContentCarouselFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<TileListBinding> provider;

  private ContentCarouselFactory(BindingRegistry module, Provider<TileListBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * A binding is requested from the provider on every get and handed to provide with the stored
   * registry.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentCarouselFactory create(BindingRegistry module, Provider<TileListBinding> provider) {
    return new ContentCarouselFactory(module, provider);
  }

  /**
   * Throws if wrapTileListBinding returns null, so the failure shows at provision time rather than
   * later.
   */
  public static ItemBinding provide(BindingRegistry module, TileListBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapTileListBinding(item));
  }
}
