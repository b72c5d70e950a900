/*
 * Supplies the SearchMapper as a ComponentMapper through ContentModule.provideSearch, which
 * returns the mapper unchanged.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;
import search.SearchMapper;

@SuppressWarnings("unchecked")
public final class ContentSearchFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<SearchMapper> provider;

  private ContentSearchFactory(ContentModule module, Provider<SearchMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves a mapper from the provider on each call and passes it with the held module to
   * provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentSearchFactory create(ContentModule module, Provider<SearchMapper> provider) {
    return new ContentSearchFactory(module, provider);
  }

  /**
   * A null mapper fails here with an exception, because provideSearch returns its argument as is.
   */
  public static ComponentMapper provide(ContentModule module, SearchMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideSearch(item));
  }
}
