/*
 * Turns a SeparatorBinding into an ItemBinding through BindingRegistry.wrapSpacerBinding; the
 * registry is fixed at creation and the binding is fetched on each get.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import listitems.SeparatorBinding;

@SuppressWarnings("unchecked")
public final class ContentBannerFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<SeparatorBinding> provider;

  private ContentBannerFactory(BindingRegistry module, Provider<SeparatorBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves the binding afresh from the provider every time and delegates to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentBannerFactory create(BindingRegistry module, Provider<SeparatorBinding> provider) {
    return new ContentBannerFactory(module, provider);
  }

  /**
   * ContentLinkFactory and ContentMediaFactory take the same input type but call
   * wrapDividerBinding and wrapDividerAltBinding instead; a null result throws.
   */
  public static ItemBinding provide(BindingRegistry module, SeparatorBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapSpacerBinding(item));
  }
}
