/*
 * Supplies the FooterMapper as a ComponentMapper via ContentModule.provideFooter, which hands back
 * the mapper itself.
 */
package app.content.binding;

import componentmappers.FooterMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentBannerSlotFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<FooterMapper> provider;

  private ContentBannerSlotFactory(ContentModule module, Provider<FooterMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Each call asks the provider for a mapper and routes it, with the module given to create,
   * through provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentBannerSlotFactory create(ContentModule module, Provider<FooterMapper> provider) {
    return new ContentBannerSlotFactory(module, provider);
  }

  /**
   * Throws if the mapper is null, because provideFooter returns its argument unchanged.
   */
  public static ComponentMapper provide(ContentModule module, FooterMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideFooter(item));
  }
}
