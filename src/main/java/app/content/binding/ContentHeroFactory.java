/*
 * Wraps a SectionBinding as an ItemBinding through BindingRegistry.wrapSectionBinding; the
 * registry is fixed when create runs, and the binding is fetched on each get.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import itembinding.ItemBinding;
import search.SectionBinding;

@SuppressWarnings("unchecked")
public final class ContentHeroFactory implements Factory<ItemBinding> {
  private final BindingRegistry module;

  private final Provider<SectionBinding> provider;

  private ContentHeroFactory(BindingRegistry module, Provider<SectionBinding> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Requests the binding from the provider every time and delegates to provide.
   */
  @Override
  public ItemBinding get() {
    return provide(module, provider.get());
  }

  public static ContentHeroFactory create(BindingRegistry module, Provider<SectionBinding> provider) {
    return new ContentHeroFactory(module, provider);
  }

  /**
   * Throws if wrapSectionBinding returns null, so a missing binding shows up at provision time.
   */
  public static ItemBinding provide(BindingRegistry module, SectionBinding item) {
    return Preconditions.checkNotNullFromProvides(module.wrapSectionBinding(item));
  }
}
