/*
 * Supplies the FeatureMapper as a ComponentMapper through ContentModule.provideFeatureGrid, which
 * returns the mapper unchanged.
 */
package app.content.binding;

import componentmappers.FeatureMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentTabFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<FeatureMapper> provider;

  private ContentTabFactory(ContentModule module, Provider<FeatureMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider for a mapper on every call and passes it with the held module to provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentTabFactory create(ContentModule module, Provider<FeatureMapper> provider) {
    return new ContentTabFactory(module, provider);
  }

  /**
   * A null mapper throws here; ContentSectionFactory takes the same type but calls
   * provideFeatureList instead.
   */
  public static ComponentMapper provide(ContentModule module, FeatureMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureGrid(item));
  }
}
