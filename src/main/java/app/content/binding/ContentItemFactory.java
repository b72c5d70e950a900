/*
 * Wraps a GridBinding as an ItemBinding through BindingRegistry.wrapGridBinding, pairing the
 * registry given at creation with a binding from the provider.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.GridBinding;

@SuppressWarnings("unchecked")
public final class ContentItemFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<GridBinding> provider;

  private ContentItemFactory(BindingRegistry module, Provider<GridBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider for a binding on every call and forwards it to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentItemFactory create(BindingRegistry module, Provider<GridBinding> provider) {
    return new ContentItemFactory(module, provider);
  }

  /**
   * A null result from wrapGridBinding is reported with an exception rather than returned.
   */
  public static ItemBinding provide(BindingRegistry module, GridBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapGridBinding(item));
  }
}
