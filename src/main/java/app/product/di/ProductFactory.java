/*
 * Supplies ProductItemModel instances through Dagger's Factory interface: create() stores nine
 * providers, and each get() call takes one value from every provider and passes them to
 * proxyCreateProduct, which calls the ProductItemModel constructor. Nothing is cached here, so
 * every get() builds a new model and queries all nine providers again; any sharing of dependencies
 * depends only on how the supplied providers are scoped. The static proxyCreateProduct also lets a
 * caller build a model directly from values it has already resolved, without any providers.
 */
package app.product.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import images.ImageLoader;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpNavigator2;

import app.productdetail2.OptionSelectorStore;

import analytics.AnalyticsLogger;

import content.ContentRepository;

import settings.SettingsRepository;

public final class ProductFactory implements Factory<ProductItemModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageloaderProvider;

  private final Provider<PdpNavigator2> navProvider;

  private final Provider<AnalyticsUtilsWrapper> pricingProvider;

  private final Provider<OptionSelectorStore> configProvider;

  private final Provider<ContentRepository> requestsProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  /**
   * Boxed Boolean provider; get() unboxes its value into the primitive enablePagination parameter,
   * so a provider that returns null throws NullPointerException at that point.
   */
  private final Provider<Boolean> enablePaginationProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  /**
   * Private, so instances come only from create(). The fields hold the providers themselves rather
   * than their values, which delays resolution until each get().
   */
  private ProductFactory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageloaderProvider, Provider<PdpNavigator2> navProvider,
      Provider<AnalyticsUtilsWrapper> pricingProvider,
      Provider<OptionSelectorStore> configProvider,
      Provider<ContentRepository> requestsProvider, Provider<AnalyticsLogger> analyticsProvider,
      Provider<Boolean> enablePaginationProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.imageloaderProvider = imageloaderProvider;
    this.navProvider = navProvider;
    this.pricingProvider = pricingProvider;
    this.configProvider = configProvider;
    this.requestsProvider = requestsProvider;
    this.analyticsProvider = analyticsProvider;
    this.enablePaginationProvider = enablePaginationProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static ProductFactory create(Provider<Context> contextProvider,
      Provider<ImageLoader> imageloaderProvider, Provider<PdpNavigator2> navProvider,
      Provider<AnalyticsUtilsWrapper> pricingProvider,
      Provider<OptionSelectorStore> configProvider,
      Provider<ContentRepository> requestsProvider, Provider<AnalyticsLogger> analyticsProvider,
      Provider<Boolean> enablePaginationProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new ProductFactory(contextProvider, imageloaderProvider, navProvider, pricingProvider, configProvider, requestsProvider, analyticsProvider, enablePaginationProvider, mSettingsRepositoryProvider);
  }

  public static ProductItemModel proxyCreateProduct(Context context, ImageLoader imageloader,
      PdpNavigator2 nav, AnalyticsUtilsWrapper pricing, OptionSelectorStore config,
      ContentRepository requests, AnalyticsLogger analytics, boolean enablePagination,
      SettingsRepository settingsRepository) {
    return new ProductItemModel(context, imageloader, nav, pricing, config, requests, analytics, enablePagination, settingsRepository);
  }

  @Override
  public ProductItemModel get() {
    // Arguments follow the ProductItemModel constructor order: context, image loader, navigator,
    // pricing wrapper, option store, content repository, analytics logger, pagination flag,
    // settings repository.
    return proxyCreateProduct(contextProvider.get(), imageloaderProvider.get(), navProvider.get(),
        pricingProvider.get(), configProvider.get(), requestsProvider.get(), analyticsProvider.get(),
        enablePaginationProvider.get(), mSettingsRepositoryProvider.get());
  }
}
