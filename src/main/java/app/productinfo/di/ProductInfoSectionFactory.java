package app.productinfo.di;

import br0.e_2;
import br0.j_2;

public final class ProductInfoSectionFactory implements e_2<ProductInfoSection.Impl> {
  private final j_2<ProductInfoSection> provider;

  private ProductInfoSectionFactory(j_2<ProductInfoSection> provider) {
    this.provider = provider;
  }

  @Override
  public ProductInfoSection.Impl get() {
    // Each get resolves a section and wraps it in a new ProductInfoSection.Impl.
    return newInstance(provider.get());
  }

  public static ProductInfoSectionFactory create(j_2<ProductInfoSection> provider) {
    return new ProductInfoSectionFactory(provider);
  }

  public static ProductInfoSection.Impl newInstance(ProductInfoSection section) {
    return new ProductInfoSection.Impl(section);
  }
}
