/*
 * Provides the page identifier string held by a HomepageModule, reading it from the module on each
 * get call.
 */
package app.content.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class HomepageNameFactory implements Factory<String> {
  private final HomepageModule module;

  private HomepageNameFactory(HomepageModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static HomepageNameFactory create(HomepageModule module) {
    return new HomepageNameFactory(module);
  }

  /**
   * Throws when the module holds a null identifier, which surfaces at provision time, not at
   * construction.
   */
  public static String provide(HomepageModule module) {
    return Preconditions.checkNotNullFromProvides(module.getIdentifier());
  }
}
