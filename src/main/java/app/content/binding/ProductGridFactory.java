/*
 * Supplies a ContentElement for injection: get() takes ProductGridData from its provider and hands
 * it to ContentModule.provideBanner.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.ProductGridData;

public final class ProductGridFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Asked again on every get(), so each call uses the provider's current value.
   */
  private final Provider<ProductGridData> provider;

  private ProductGridFactory(ContentModule module, Provider<ProductGridData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProductGridFactory create(ContentModule module,
      Provider<ProductGridData> provider) {
    return new ProductGridFactory(module, provider);
  }

  /**
   * Static so a caller holding the module and data can skip the factory; a null from provideBanner
   * raises a NullPointerException.
   */
  public static ContentElement provideProductGrid(ContentModule instance, ProductGridData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideBanner(data));
  }

  @Override
  public ContentElement get() {
    return provideProductGrid(module, provider.get());
  }
}
