/*
 * Turns a SeparatorBinding into an ItemBinding through BindingRegistry.wrapDividerAltBinding, with
 * the registry fixed at creation.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.SeparatorBinding;

@SuppressWarnings("unchecked")
public final class ContentMediaFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<SeparatorBinding> provider;

  private ContentMediaFactory(BindingRegistry module, Provider<SeparatorBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Each get asks the provider for the binding and hands it with the stored registry to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentMediaFactory create(BindingRegistry module, Provider<SeparatorBinding> provider) {
    return new ContentMediaFactory(module, provider);
  }

  /**
   * Same input type as ContentLinkFactory, but the registry call is wrapDividerAltBinding; a null
   * result throws here.
   */
  public static ItemBinding provide(BindingRegistry module, SeparatorBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapDividerAltBinding(item));
  }
}
