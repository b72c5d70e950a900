/*
 * Supplies a ContentElement for injection: get() takes MenuStripData from its provider and passes
 * it to ContentModule.provideCompact.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.MenuStripData;

public final class MenuStripFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Queried on each get() call; this class keeps no element between calls.
   */
  private final Provider<MenuStripData> provider;

  private MenuStripFactory(ContentModule module, Provider<MenuStripData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static MenuStripFactory create(ContentModule module,
      Provider<MenuStripData> provider) {
    return new MenuStripFactory(module, provider);
  }

  public static ContentElement provideMenuStrip(ContentModule instance, MenuStripData data) {
    // If provideCompact returns null, a NullPointerException is thrown here rather than a null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCompact(data));
  }

  @Override
  public ContentElement get() {
    return provideMenuStrip(module, provider.get());
  }
}
