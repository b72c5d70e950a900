/*
 * Dagger factory that builds a new ProductInfoSection on each get() from a presenter, a loader and
 * a date formatter, each resolved from its provider at that moment; newInstance performs the same
 * construction with values already in hand.
 */
package app.productinfo.di;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dates.PacificDateFormatter;

import loaders.ProductInfoLoader;

public final class ProductInfoModelFactory implements Factory<ProductInfoSection> {
  /**
   * Supplies the ProductInfoPresenterImpl, passed first to the section.
   */
  private final Provider<ProductInfoPresenterImpl> sectionProvider;

  /**
   * Supplies the ProductInfoLoader, passed second.
   */
  private final Provider<ProductInfoLoader> repositoryProvider;

  /**
   * Supplies the PacificDateFormatter, passed third.
   */
  private final Provider<PacificDateFormatter> mapperProvider;

  private ProductInfoModelFactory(Provider<ProductInfoPresenterImpl> sectionProvider,
      Provider<ProductInfoLoader> repositoryProvider,
      Provider<PacificDateFormatter> mapperProvider) {
    this.sectionProvider = sectionProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ProductInfoSection get() {
    return newInstance(sectionProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static ProductInfoModelFactory create(
      Provider<ProductInfoPresenterImpl> sectionProvider,
      Provider<ProductInfoLoader> repositoryProvider,
      Provider<PacificDateFormatter> mapperProvider) {
    return new ProductInfoModelFactory(sectionProvider, repositoryProvider, mapperProvider);
  }

  public static ProductInfoSection newInstance(ProductInfoPresenterImpl presenter,
      ProductInfoLoader repository, PacificDateFormatter mapper) {
    return new ProductInfoSection(presenter, repository, mapper);
  }
}
