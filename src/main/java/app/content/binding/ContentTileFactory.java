/*
 * Wraps a HeaderSecondaryBinding as an ItemBinding through
 * BindingRegistry.wrapHeaderSecondaryBinding; the registry is set once by create, and the binding
 * is fetched on each get.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.HeaderSecondaryBinding;

@SuppressWarnings("unchecked")
public final class ContentTileFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<HeaderSecondaryBinding> provider;

  private ContentTileFactory(BindingRegistry module, Provider<HeaderSecondaryBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Requests the binding from the provider on every call and delegates to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentTileFactory create(BindingRegistry module, Provider<HeaderSecondaryBinding> provider) {
    return new ContentTileFactory(module, provider);
  }

  /**
   * Throws if wrapHeaderSecondaryBinding returns null, so a missing binding fails at provision
   * time rather than when the item is used.
   */
  public static ItemBinding provide(BindingRegistry module, HeaderSecondaryBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapHeaderSecondaryBinding(item));
  }
}
