/*
 * Turns a SeparatorBinding into an ItemBinding through BindingRegistry.wrapDividerBinding; the
 * registry is held from creation, and the binding is fetched on each get.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.SeparatorBinding;

@SuppressWarnings("unchecked")
public final class ContentLinkFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<SeparatorBinding> provider;

  private ContentLinkFactory(BindingRegistry module, Provider<SeparatorBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves the binding from the provider on each call and delegates to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentLinkFactory create(BindingRegistry module, Provider<SeparatorBinding> provider) {
    return new ContentLinkFactory(module, provider);
  }

  /**
   * Takes the same input type as ContentBannerFactory and ContentMediaFactory but calls
   * wrapDividerBinding; a null result throws.
   */
  public static ItemBinding provide(BindingRegistry module, SeparatorBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapDividerBinding(item));
  }
}
