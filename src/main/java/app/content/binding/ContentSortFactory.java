/*
 * Supplies the SortMapper as a ComponentMapper through ContentModule.provideSort, which returns
 * the same object.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;
import sorting.SortMapper;

@SuppressWarnings("unchecked")
public final class ContentSortFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<SortMapper> provider;

  private ContentSortFactory(ContentModule module, Provider<SortMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves the mapper from the provider every time and delegates to provide with the stored
   * module.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentSortFactory create(ContentModule module, Provider<SortMapper> provider) {
    return new ContentSortFactory(module, provider);
  }

  /**
   * Throws when the mapper is null, since provideSort adds no object of its own.
   */
  public static ComponentMapper provide(ContentModule module, SortMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideSort(item));
  }
}
