/*
 * Supplies the FilterMapper as a ComponentMapper through ContentModule.provideFilter, which
 * returns the mapper it is given.
 */
package app.content.binding;

import componentmappers.FilterMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentFilterFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<FilterMapper> provider;

  private ContentFilterFactory(ContentModule module, Provider<FilterMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Every call asks the provider for a mapper and passes it with the held module to provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentFilterFactory create(ContentModule module, Provider<FilterMapper> provider) {
    return new ContentFilterFactory(module, provider);
  }

  /**
   * A null mapper fails here with an exception, since provideFilter adds no object of its own.
   */
  public static ComponentMapper provide(ContentModule module, FilterMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideFilter(item));
  }
}
