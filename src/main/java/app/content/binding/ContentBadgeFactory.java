/*
 * Supplies the BadgeMapper as a ComponentMapper through ContentModule.provideBadge, which returns
 * the mapper unchanged.
 */
package app.content.binding;

import componentmappers.BadgeMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.ComponentMapper;

@SuppressWarnings("unchecked")
public final class ContentBadgeFactory implements Factory<ComponentMapper> {
  private final ContentModule module;

  private final Provider<BadgeMapper> provider;

  private ContentBadgeFactory(ContentModule module, Provider<BadgeMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Asks the provider for a mapper on every call and passes it, with the module held since create,
   * to provide.
   */
  @Override
  public ComponentMapper get() {
    return provide(module, provider.get());
  }

  public static ContentBadgeFactory create(ContentModule module, Provider<BadgeMapper> provider) {
    return new ContentBadgeFactory(module, provider);
  }

  /**
   * A null mapper fails here with an exception, since the module returns its argument as is.
   */
  public static ComponentMapper provide(ContentModule module, BadgeMapper item) {
    return Preconditions.checkNotNullFromProvides(module.provideBadge(item));
  }
}
