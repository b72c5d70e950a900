/*
 * Dagger factory that wraps a ProductInfoSection, resolved from its provider on each get(), in a
 * new ProductInfoSection.Impl; newInstance wraps a section the caller already holds.
 */
package app.productinfo.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductInfoSectionFactory implements Factory<ProductInfoSection.Impl> {
  private final Provider<ProductInfoSection> provider;

  private ProductInfoSectionFactory(Provider<ProductInfoSection> provider) {
    this.provider = provider;
  }

  @Override
  public ProductInfoSection.Impl get() {
    return newInstance(provider.get());
  }

  public static ProductInfoSectionFactory create(Provider<ProductInfoSection> provider) {
    return new ProductInfoSectionFactory(provider);
  }

  public static ProductInfoSection.Impl newInstance(ProductInfoSection section) {
    return new ProductInfoSection.Impl(section);
  }
}
