/*
 * Supplies the FeatureMapper as a ComponentMapper through ContentModule.provideFeatureList, one of
 * three module methods that take a FeatureMapper.
 */
package app.content.binding;

import componentmappers.FeatureMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentSectionFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<FeatureMapper> provider;

  private ContentSectionFactory(ContentModule module, Provider<FeatureMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider on every call and hands the mapper and the module from create to provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentSectionFactory create(ContentModule module, Provider<FeatureMapper> provider) {
    return new ContentSectionFactory(module, provider);
  }

  /**
   * Throws on a null mapper; ContentTabFactory takes the same type but calls provideFeatureGrid
   * instead.
   */
  public static ComponentMapper provide(ContentModule module, FeatureMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureList(item));
  }
}
