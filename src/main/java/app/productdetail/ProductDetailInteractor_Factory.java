package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.utils.scheduler.SchedulerProvider;

import app.quasaria.WelteRenExperiments;

import app.productservice.ProductService;

import app.executors.ExecutorProvider;

/**
 * Builds a new ProductDetailLoader on every get() from eight dependencies.
 */
public final class ProductDetailInteractor_Factory implements e_2<ProductDetailLoader> {
  private final j_2<ProductService> productServiceProvider;

  private final j_2<CmsContentLoader> repositoryProvider;

  private final j_2<WelteRenExperiments> gatewayProvider;

  private final j_2<RelatedItemsSource> mapperProvider;

  private final j_2<ProductDetailCache> stateProvider;

  /**
   * Field names do not follow types here: analyticsProvider holds ProductRepository,
   * mapperProvider RelatedItemsSource, stateProvider ProductDetailCache, and repositoryProvider
   * CmsContentLoader.
   */
  private final j_2<ProductRepository> analyticsProvider;

  private final j_2<SchedulerProvider> schedulerProvider;

  private final j_2<ExecutorProvider> executorProvider;

  private ProductDetailInteractor_Factory(j_2<ProductService> productServiceProvider,
      j_2<CmsContentLoader> repositoryProvider,
      j_2<WelteRenExperiments> gatewayProvider,
      j_2<RelatedItemsSource> mapperProvider, j_2<ProductDetailCache> stateProvider,
      j_2<ProductRepository> analyticsProvider,
      j_2<SchedulerProvider> schedulerProvider, j_2<ExecutorProvider> executorProvider) {
    this.productServiceProvider = productServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.mapperProvider = mapperProvider;
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
  }

  public static ProductDetailInteractor_Factory create(
      j_2<ProductService> productServiceProvider,
      j_2<CmsContentLoader> repositoryProvider,
      j_2<WelteRenExperiments> gatewayProvider,
      j_2<RelatedItemsSource> mapperProvider, j_2<ProductDetailCache> stateProvider,
      j_2<ProductRepository> analyticsProvider,
      j_2<SchedulerProvider> schedulerProvider, j_2<ExecutorProvider> executorProvider) {
    return new ProductDetailInteractor_Factory(productServiceProvider, repositoryProvider, gatewayProvider, mapperProvider, stateProvider, analyticsProvider, schedulerProvider, executorProvider);
  }

  /**
   * Order is positional and matches ProductDetailLoader's constructor. All eight types differ, so
   * a reorder shows up as a compile error.
   */
  public static ProductDetailLoader newInstance(ProductService productService,
      CmsContentLoader repository, WelteRenExperiments gateway, RelatedItemsSource mapper,
      ProductDetailCache state, ProductRepository analytics, SchedulerProvider scheduler,
      ExecutorProvider executor) {
    return new ProductDetailLoader(productService, repository, gateway, mapper, state, analytics, scheduler, executor);
  }

  @Override
  public ProductDetailLoader get() {
    // Each field is resolved once per call, left to right.
    return newInstance(productServiceProvider.get(), repositoryProvider.get(), gatewayProvider.get(), mapperProvider.get(), stateProvider.get(), analyticsProvider.get(), schedulerProvider.get(), executorProvider.get());
  }
}
