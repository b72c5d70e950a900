/*
 * Supplies a ContentElement for injection: get() takes GalleryItemData from its provider and hands
 * it to ContentModule.provideBrowser.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.GalleryItemData;

public final class GalleryItemFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Asked anew each time get() runs; nothing is kept between calls.
   */
  private final Provider<GalleryItemData> provider;

  private GalleryItemFactory(ContentModule module, Provider<GalleryItemData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static GalleryItemFactory create(ContentModule module,
      Provider<GalleryItemData> provider) {
    return new GalleryItemFactory(module, provider);
  }

  /**
   * Static so callers with the module and data in hand can skip the factory; a null result from
   * provideBrowser raises a NullPointerException.
   */
  public static ContentElement provideGalleryItem(ContentModule instance, GalleryItemData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowser(data));
  }

  @Override
  public ContentElement get() {
    return provideGalleryItem(module, provider.get());
  }
}
