/*
 * Wraps a ListBinding as an ItemBinding through BindingRegistry.wrapListBinding; the registry
 * comes from create and the binding from the provider.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.ListBinding;

@SuppressWarnings("unchecked")
public final class ContentNodeFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<ListBinding> provider;

  private ContentNodeFactory(BindingRegistry module, Provider<ListBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider for a binding on every call and passes it to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentNodeFactory create(BindingRegistry module, Provider<ListBinding> provider) {
    return new ContentNodeFactory(module, provider);
  }

  /**
   * Throws when wrapListBinding returns null rather than handing null to callers.
   */
  public static ItemBinding provide(BindingRegistry module, ListBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapListBinding(item));
  }
}
