/*
 * Supplies the HeaderMapper as a ComponentMapper through ContentModule.provideHeader, which
 * returns the mapper unchanged.
 */
package app.content.binding;

import componentmappers.HeaderMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentHeaderFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<HeaderMapper> provider;

  private ContentHeaderFactory(ContentModule module, Provider<HeaderMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Each get resolves a mapper from the provider and passes it, with the module held since create,
   * to provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentHeaderFactory create(ContentModule module, Provider<HeaderMapper> provider) {
    return new ContentHeaderFactory(module, provider);
  }

  /**
   * A null mapper fails here with an exception, because provideHeader returns its argument
   * directly.
   */
  public static ComponentMapper provide(ContentModule module, HeaderMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideHeader(item));
  }
}
