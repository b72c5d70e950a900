/*
 * Supplies the FooterItemMapper as a ComponentMapper via ContentModule.provideFooterItem, which
 * returns its argument unchanged.
 */
package app.content.binding;

import componentmappers.FooterItemMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentFooterFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<FooterItemMapper> provider;

  private ContentFooterFactory(ContentModule module, Provider<FooterItemMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves the mapper from the provider on each call and sends it, with the module from create,
   * through provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentFooterFactory create(ContentModule module, Provider<FooterItemMapper> provider) {
    return new ContentFooterFactory(module, provider);
  }

  /**
   * Throws on a null mapper; this input is a FooterItemMapper, not the FooterMapper used by
   * ContentBannerSlotFactory.
   */
  public static ComponentMapper provide(ContentModule module, FooterItemMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideFooterItem(item));
  }
}
