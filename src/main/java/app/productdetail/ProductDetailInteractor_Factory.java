/*
 * Assembles a ProductDetailLoader from eight dependencies: a product service, a CMS content
 * loader, WelteRenExperiments, a related-items source, a detail cache, a product repository, a
 * scheduler provider and an executor provider. The factory stores only providers. Each get()
 * resolves all eight and constructs a new loader through newInstance.
 */
package app.productdetail;

import com.evtetra.common.utils.scheduler.SchedulerProvider;

import app.quasaria.WelteRenExperiments;

import app.productservice.ProductService;

import app.executors.ExecutorProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductDetailInteractor_Factory implements Factory<ProductDetailLoader> {
  private final Provider<ProductService> productServiceProvider;

  private final Provider<CmsContentLoader> repositoryProvider;

  /**
   * Yields WelteRenExperiments, which the loader receives as its third argument, gateway.
   */
  private final Provider<WelteRenExperiments> gatewayProvider;

  /**
   * Yields a RelatedItemsSource, passed as the mapper argument.
   */
  private final Provider<RelatedItemsSource> mapperProvider;

  /**
   * Yields a ProductDetailCache, passed as the state argument.
   */
  private final Provider<ProductDetailCache> stateProvider;

  /**
   * Yields a ProductRepository, passed as the analytics argument.
   */
  private final Provider<ProductRepository> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ExecutorProvider> executorProvider;

  private ProductDetailInteractor_Factory(Provider<ProductService> productServiceProvider,
      Provider<CmsContentLoader> repositoryProvider,
      Provider<WelteRenExperiments> gatewayProvider,
      Provider<RelatedItemsSource> mapperProvider, Provider<ProductDetailCache> stateProvider,
      Provider<ProductRepository> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ExecutorProvider> executorProvider) {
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
      Provider<ProductService> productServiceProvider,
      Provider<CmsContentLoader> repositoryProvider,
      Provider<WelteRenExperiments> gatewayProvider,
      Provider<RelatedItemsSource> mapperProvider, Provider<ProductDetailCache> stateProvider,
      Provider<ProductRepository> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ExecutorProvider> executorProvider) {
    return new ProductDetailInteractor_Factory(productServiceProvider, repositoryProvider, gatewayProvider, mapperProvider, stateProvider, analyticsProvider, schedulerProvider, executorProvider);
  }

  /**
   * Forwards its parameters by position, so their order must stay in step with
   * ProductDetailLoader's constructor.
   */
  public static ProductDetailLoader newInstance(ProductService productService,
      CmsContentLoader repository, WelteRenExperiments gateway, RelatedItemsSource mapper,
      ProductDetailCache state, ProductRepository analytics, SchedulerProvider scheduler,
      ExecutorProvider executor) {
    return new ProductDetailLoader(productService, repository, gateway, mapper, state, analytics, scheduler, executor);
  }

  /**
   * Arguments are resolved left to right in constructor order. If any provider throws, the later
   * providers are not called and no loader is built.
   */
  @Override
  public ProductDetailLoader get() {
    return newInstance(productServiceProvider.get(), repositoryProvider.get(), gatewayProvider.get(), mapperProvider.get(), stateProvider.get(), analyticsProvider.get(), schedulerProvider.get(), executorProvider.get());
  }
}
