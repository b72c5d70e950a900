/*
 * Supplies a ContentElement for injection: get() takes TileLayoutData from its provider and passes
 * it to ContentModule.provideTeaser.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.TileLayoutData;

public final class TileLayoutFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Read anew on every get(), so each call uses the provider's current value.
   */
  private final Provider<TileLayoutData> provider;

  private TileLayoutFactory(ContentModule module, Provider<TileLayoutData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TileLayoutFactory create(ContentModule module,
      Provider<TileLayoutData> provider) {
    return new TileLayoutFactory(module, provider);
  }

  /**
   * Static so a caller holding the module and data can skip the factory; a null from provideTeaser
   * raises a NullPointerException.
   */
  public static ContentElement provideTileLayout(ContentModule instance, TileLayoutData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideTeaser(data));
  }

  @Override
  public ContentElement get() {
    return provideTileLayout(module, provider.get());
  }
}
