package app.productdetail;

import br0.e_2;
import br0.j_2;

import app.loading.LoadingState;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.utils.scheduler.SchedulerProvider;

import app.productdetail2.BannerProvider;
import app.productdetail2.ProductMapper;

import app.productdetail3.ProductDetailBuilderFactory;

import app.fragments.ProductDetailWishlistDialog;
import app.fragments.WishlistFailureDialog;

import app.preferences.SettingsRepository;

import j01.c_2;

import app.pricing.PriceFormatter2;

import app.tracking.AnalyticsLogger;

import app.featureflags.FeatureFlags;

import app.checkout.CheckoutController;

import app.checkoutsession.CheckoutSession;

/**
 * Builds a new ProductDetailPresenter2 on every get() from 23 dependencies, all resolved on each
 * call.
 */
public final class ProductDetailViewModel_Factory implements e_2<ProductDetailPresenter2> {
  private final j_2<ProductDetailLoader> productDetailDataProvider;

  /**
   * Field names follow roles rather than types. navigatorProvider holds PdpArguments and
   * stateProvider holds IoaSalesDivProvider. eventMapperProvider and actionDispatcherProvider hold
   * the two wishlist dialogs. trackingProvider holds CheckoutSession, errorHandlerProvider holds
   * CheckoutStorage, resourcesProvider holds PdpNavigator2, and eventLoggerProvider holds
   * ModelLoader.
   */
  private final j_2<ProductDetailBuilderFactory> interactorProvider;

  private final j_2<PdpArguments> navigatorProvider;

  private final j_2<IoaSalesDivProvider> stateProvider;

  private final j_2<SchedulerProvider> schedulerProvider;

  private final j_2<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider;

  private final j_2<CheckoutController> checkoutProvider;

  private final j_2<ProductDetailWishlistDialog> eventMapperProvider;

  private final j_2<WishlistFailureDialog> actionDispatcherProvider;

  private final j_2<CheckoutSession> trackingProvider;

  private final j_2<SettingsRepository> settingsProvider;

  private final j_2<QvcViewModelProvider> viewModelProvider;

  private final j_2<CheckoutStorage> errorHandlerProvider;

  private final j_2<LoadingState> loaderProvider;

  private final j_2<PriceFormatter2> pricingProvider;

  private final j_2<PdpNavigator2> resourcesProvider;

  private final j_2<c_2> dispatcherProvider;

  private final j_2<ProductMapper> productMapperProvider;

  private final j_2<AnalyticsLogger> analyticsLoggerProvider;

  private final j_2<FeatureFlags> featureFlagsProvider;

  /**
   * Holds a boxed Boolean, which is handed on as a primitive boolean.
   */
  private final j_2<Boolean> booleanFlagProvider;

  private final j_2<ModelLoader> eventLoggerProvider;

  private final j_2<BannerProvider> bannerProvider;

  private ProductDetailViewModel_Factory(j_2<ProductDetailLoader> productDetailDataProvider,
      j_2<ProductDetailBuilderFactory> interactorProvider,
      j_2<PdpArguments> navigatorProvider, j_2<IoaSalesDivProvider> stateProvider,
      j_2<SchedulerProvider> schedulerProvider,
      j_2<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      j_2<CheckoutController> checkoutProvider,
      j_2<ProductDetailWishlistDialog> eventMapperProvider,
      j_2<WishlistFailureDialog> actionDispatcherProvider,
      j_2<CheckoutSession> trackingProvider, j_2<SettingsRepository> settingsProvider,
      j_2<QvcViewModelProvider> viewModelProvider,
      j_2<CheckoutStorage> errorHandlerProvider, j_2<LoadingState> loaderProvider,
      j_2<PriceFormatter2> pricingProvider, j_2<PdpNavigator2> resourcesProvider,
      j_2<c_2> dispatcherProvider,
      j_2<ProductMapper> productMapperProvider,
      j_2<AnalyticsLogger> analyticsLoggerProvider,
      j_2<FeatureFlags> featureFlagsProvider, j_2<Boolean> booleanFlagProvider,
      j_2<ModelLoader> eventLoggerProvider, j_2<BannerProvider> bannerProvider) {
    this.productDetailDataProvider = productDetailDataProvider;
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.stateProvider = stateProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewLifecycleOwnerProvider = viewLifecycleOwnerProvider;
    this.checkoutProvider = checkoutProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.actionDispatcherProvider = actionDispatcherProvider;
    this.trackingProvider = trackingProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelProvider = viewModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loaderProvider = loaderProvider;
    this.pricingProvider = pricingProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.productMapperProvider = productMapperProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.booleanFlagProvider = booleanFlagProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.bannerProvider = bannerProvider;
  }

  /**
   * Only stores the fields; nothing is resolved until get().
   */
  public static ProductDetailViewModel_Factory create(
      j_2<ProductDetailLoader> productDetailDataProvider,
      j_2<ProductDetailBuilderFactory> interactorProvider,
      j_2<PdpArguments> navigatorProvider, j_2<IoaSalesDivProvider> stateProvider,
      j_2<SchedulerProvider> schedulerProvider,
      j_2<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      j_2<CheckoutController> checkoutProvider,
      j_2<ProductDetailWishlistDialog> eventMapperProvider,
      j_2<WishlistFailureDialog> actionDispatcherProvider,
      j_2<CheckoutSession> trackingProvider, j_2<SettingsRepository> settingsProvider,
      j_2<QvcViewModelProvider> viewModelProvider,
      j_2<CheckoutStorage> errorHandlerProvider, j_2<LoadingState> loaderProvider,
      j_2<PriceFormatter2> pricingProvider, j_2<PdpNavigator2> resourcesProvider,
      j_2<c_2> dispatcherProvider,
      j_2<ProductMapper> productMapperProvider,
      j_2<AnalyticsLogger> analyticsLoggerProvider,
      j_2<FeatureFlags> featureFlagsProvider, j_2<Boolean> booleanFlagProvider,
      j_2<ModelLoader> eventLoggerProvider, j_2<BannerProvider> bannerProvider) {
    return new ProductDetailViewModel_Factory(productDetailDataProvider, interactorProvider, navigatorProvider, stateProvider, schedulerProvider, viewLifecycleOwnerProvider, checkoutProvider, eventMapperProvider, actionDispatcherProvider, trackingProvider, settingsProvider, viewModelProvider, errorHandlerProvider, loaderProvider, pricingProvider, resourcesProvider, dispatcherProvider, productMapperProvider, analyticsLoggerProvider, featureFlagsProvider, booleanFlagProvider, eventLoggerProvider, bannerProvider);
  }

  /**
   * All 23 parameters are positional and must follow ProductDetailPresenter2's constructor. Since
   * names and types disagree, check the type when adding or moving one.
   */
  public static ProductDetailPresenter2 newInstance(ProductDetailLoader productDetailData,
      ProductDetailBuilderFactory interactor, PdpArguments navigator,
      IoaSalesDivProvider state, SchedulerProvider scheduler,
      ViewLifecycleOwnerProvider viewLifecycleOwnerProvider, CheckoutController checkout,
      ProductDetailWishlistDialog eventMapper, WishlistFailureDialog actionDispatcher,
      CheckoutSession tracking, SettingsRepository settings,
      QvcViewModelProvider viewModelProvider, CheckoutStorage errorHandler,
      LoadingState loader, PriceFormatter2 pricing, PdpNavigator2 resources,
      c_2 dispatcher, ProductMapper productMapper,
      AnalyticsLogger analyticsLogger, FeatureFlags featureFlags, boolean booleanFlag,
      ModelLoader eventLogger, BannerProvider bannerProvider) {
    return new ProductDetailPresenter2(productDetailData, interactor, navigator, state, scheduler, viewLifecycleOwnerProvider, checkout, eventMapper, actionDispatcher, tracking, settings, viewModelProvider, errorHandler, loader, pricing, resources, dispatcher, productMapper, analyticsLogger, featureFlags, booleanFlag, eventLogger, bannerProvider);
  }

  @Override
  public ProductDetailPresenter2 get() {
    // booleanFlagProvider.get() is unboxed to boolean, so a null there throws NullPointerException
    // before the presenter is built. Arguments are resolved left to right, so an earlier failure
    // skips the rest.
    return newInstance(productDetailDataProvider.get(), interactorProvider.get(), navigatorProvider.get(), stateProvider.get(), schedulerProvider.get(), viewLifecycleOwnerProvider.get(), checkoutProvider.get(), eventMapperProvider.get(), actionDispatcherProvider.get(), trackingProvider.get(), settingsProvider.get(), viewModelProvider.get(), errorHandlerProvider.get(), loaderProvider.get(), pricingProvider.get(), resourcesProvider.get(), dispatcherProvider.get(), productMapperProvider.get(), analyticsLoggerProvider.get(), featureFlagsProvider.get(), booleanFlagProvider.get(), eventLoggerProvider.get(), bannerProvider.get());
  }
}
