/*
 * Supplies a ContentElement for injection: get() takes CarouselItemData from its provider and
 * hands it to ContentModule.provideGrid, and the result must not be null.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.CarouselItemData;

public final class CarouselItemFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Read afresh on every get(), so each call can see different data if the provider yields it.
   */
  private final Provider<CarouselItemData> provider;

  private CarouselItemFactory(ContentModule module, Provider<CarouselItemData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CarouselItemFactory create(ContentModule module,
      Provider<CarouselItemData> provider) {
    return new CarouselItemFactory(module, provider);
  }

  /**
   * Static so a caller that already holds the module and data can produce the element without a
   * factory instance.
   */
  public static ContentElement provideCarouselItem(ContentModule instance, CarouselItemData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideGrid(data));
  }

  @Override
  public ContentElement get() {
    return provideCarouselItem(module, provider.get());
  }
}
