package app.productinfo.di;

import br0.e_2;
import br0.j_2;

import dates.PacificDateFormatter;

import loaders.ProductInfoLoader;

/**
 * Builds a ProductInfoSection from a presenter, a loader and a Pacific date formatter.
 */
public final class ProductInfoModelFactory implements e_2<ProductInfoSection> {
  private final j_2<ProductInfoPresenterImpl> sectionProvider;

  private final j_2<ProductInfoLoader> repositoryProvider;

  private final j_2<PacificDateFormatter> mapperProvider;

  private ProductInfoModelFactory(j_2<ProductInfoPresenterImpl> sectionProvider,
      j_2<ProductInfoLoader> repositoryProvider,
      j_2<PacificDateFormatter> mapperProvider) {
    this.sectionProvider = sectionProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ProductInfoSection get() {
    // The fields named section, repository and mapper supply the presenter, loader and formatter,
    // in that order.
    return newInstance(sectionProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static ProductInfoModelFactory create(
      j_2<ProductInfoPresenterImpl> sectionProvider,
      j_2<ProductInfoLoader> repositoryProvider,
      j_2<PacificDateFormatter> mapperProvider) {
    return new ProductInfoModelFactory(sectionProvider, repositoryProvider, mapperProvider);
  }

  public static ProductInfoSection newInstance(ProductInfoPresenterImpl presenter,
      ProductInfoLoader repository, PacificDateFormatter mapper) {
    return new ProductInfoSection(presenter, repository, mapper);
  }
}
