/*
 * Supplies a ContentElement for injection: get() takes ImageAssetData from its provider and hands
 * it to ContentModule.provideGallery.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.ImageAssetData;

public final class ImageAssetFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Asked again for each get(), so this factory holds no element between calls.
   */
  private final Provider<ImageAssetData> provider;

  private ImageAssetFactory(ContentModule module, Provider<ImageAssetData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ImageAssetFactory create(ContentModule module,
      Provider<ImageAssetData> provider) {
    return new ImageAssetFactory(module, provider);
  }

  /**
   * Static entry point for callers that already have the module and data; a null from
   * provideGallery raises a NullPointerException.
   */
  public static ContentElement provideImageAsset(ContentModule instance, ImageAssetData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideGallery(data));
  }

  @Override
  public ContentElement get() {
    return provideImageAsset(module, provider.get());
  }
}
