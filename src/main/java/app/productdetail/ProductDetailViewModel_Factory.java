/*
 * Assembles a ProductDetailPresenter2 from twenty-three injected values covering loading,
 * scheduling, checkout, wishlist dialogs, settings, pricing, navigation, an EventBus, product
 * mapping, analytics, feature flags, a boolean flag and a banner provider. create() captures the
 * providers without resolving them. Each get() resolves all twenty-three in constructor order and
 * hands them to newInstance, which builds a new presenter. Each provider is tied to a constructor
 * parameter by its type and its position in the argument lists, not by its field name.
 */
package app.productdetail;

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

import org.greenrobot.eventbus.EventBus;

import app.pricing.PriceFormatter2;

import app.tracking.AnalyticsLogger;

import app.featureflags.FeatureFlags;

import app.checkout.CheckoutController;

import app.checkoutsession.CheckoutSession;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailPresenter2> {
  /**
   * Yields the ProductDetailLoader that ProductDetailInteractor_Factory builds; it is passed as
   * the first argument, productDetailData.
   */
  private final Provider<ProductDetailLoader> productDetailDataProvider;

  /**
   * Yields a ProductDetailBuilderFactory, passed as the interactor argument.
   */
  private final Provider<ProductDetailBuilderFactory> interactorProvider;

  /**
   * Yields PdpArguments, passed as the navigator argument.
   */
  private final Provider<PdpArguments> navigatorProvider;

  /**
   * Yields an IoaSalesDivProvider, the type ProductDetailState_Factory builds, passed as the state
   * argument.
   */
  private final Provider<IoaSalesDivProvider> stateProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider;

  /**
   * Yields a CheckoutController, passed as the checkout argument.
   */
  private final Provider<CheckoutController> checkoutProvider;

  /**
   * Yields a ProductDetailWishlistDialog, passed as the eventMapper argument.
   */
  private final Provider<ProductDetailWishlistDialog> eventMapperProvider;

  /**
   * Yields a WishlistFailureDialog, passed as the actionDispatcher argument.
   */
  private final Provider<WishlistFailureDialog> actionDispatcherProvider;

  /**
   * Yields a CheckoutSession, passed as the tracking argument.
   */
  private final Provider<CheckoutSession> trackingProvider;

  private final Provider<SettingsRepository> settingsProvider;

  /**
   * Yields a QvcViewModelProvider, passed through under the same name, viewModelProvider.
   */
  private final Provider<QvcViewModelProvider> viewModelProvider;

  /**
   * Yields a CheckoutStorage, passed as the errorHandler argument.
   */
  private final Provider<CheckoutStorage> errorHandlerProvider;

  /**
   * Yields a LoadingState, passed as the loader argument.
   */
  private final Provider<LoadingState> loaderProvider;

  /**
   * Yields a PriceFormatter2, passed as the pricing argument.
   */
  private final Provider<PriceFormatter2> pricingProvider;

  /**
   * Yields a PdpNavigator2, passed as the resources argument.
   */
  private final Provider<PdpNavigator2> resourcesProvider;

  /**
   * Yields the EventBus, passed as the dispatcher argument.
   */
  private final Provider<EventBus> dispatcherProvider;

  private final Provider<ProductMapper> productMapperProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * A boxed Boolean provider. get() unboxes its value into newInstance's primitive booleanFlag
   * parameter, so a null from this provider throws NullPointerException before the presenter is
   * built.
   */
  private final Provider<Boolean> booleanFlagProvider;

  /**
   * Yields a ModelLoader, passed as the eventLogger argument.
   */
  private final Provider<ModelLoader> eventLoggerProvider;

  private final Provider<BannerProvider> bannerProvider;

  private ProductDetailViewModel_Factory(Provider<ProductDetailLoader> productDetailDataProvider,
      Provider<ProductDetailBuilderFactory> interactorProvider,
      Provider<PdpArguments> navigatorProvider, Provider<IoaSalesDivProvider> stateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      Provider<CheckoutController> checkoutProvider,
      Provider<ProductDetailWishlistDialog> eventMapperProvider,
      Provider<WishlistFailureDialog> actionDispatcherProvider,
      Provider<CheckoutSession> trackingProvider, Provider<SettingsRepository> settingsProvider,
      Provider<QvcViewModelProvider> viewModelProvider,
      Provider<CheckoutStorage> errorHandlerProvider, Provider<LoadingState> loaderProvider,
      Provider<PriceFormatter2> pricingProvider, Provider<PdpNavigator2> resourcesProvider,
      Provider<EventBus> dispatcherProvider,
      Provider<ProductMapper> productMapperProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Boolean> booleanFlagProvider,
      Provider<ModelLoader> eventLoggerProvider, Provider<BannerProvider> bannerProvider) {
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
   * The only entry point, since the constructor is private. It stores the twenty-three providers
   * in the same order as the constructor, and nothing is resolved here.
   */
  public static ProductDetailViewModel_Factory create(
      Provider<ProductDetailLoader> productDetailDataProvider,
      Provider<ProductDetailBuilderFactory> interactorProvider,
      Provider<PdpArguments> navigatorProvider, Provider<IoaSalesDivProvider> stateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      Provider<CheckoutController> checkoutProvider,
      Provider<ProductDetailWishlistDialog> eventMapperProvider,
      Provider<WishlistFailureDialog> actionDispatcherProvider,
      Provider<CheckoutSession> trackingProvider, Provider<SettingsRepository> settingsProvider,
      Provider<QvcViewModelProvider> viewModelProvider,
      Provider<CheckoutStorage> errorHandlerProvider, Provider<LoadingState> loaderProvider,
      Provider<PriceFormatter2> pricingProvider, Provider<PdpNavigator2> resourcesProvider,
      Provider<EventBus> dispatcherProvider,
      Provider<ProductMapper> productMapperProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Boolean> booleanFlagProvider,
      Provider<ModelLoader> eventLoggerProvider, Provider<BannerProvider> bannerProvider) {
    return new ProductDetailViewModel_Factory(productDetailDataProvider, interactorProvider, navigatorProvider, stateProvider, schedulerProvider, viewLifecycleOwnerProvider, checkoutProvider, eventMapperProvider, actionDispatcherProvider, trackingProvider, settingsProvider, viewModelProvider, errorHandlerProvider, loaderProvider, pricingProvider, resourcesProvider, dispatcherProvider, productMapperProvider, analyticsLoggerProvider, featureFlagsProvider, booleanFlagProvider, eventLoggerProvider, bannerProvider);
  }

  /**
   * Forwards its parameters by position, so any reorder must be mirrored in
   * ProductDetailPresenter2's constructor. booleanFlag is a primitive here, so callers must pass a
   * concrete true or false.
   */
  public static ProductDetailPresenter2 newInstance(ProductDetailLoader productDetailData,
      ProductDetailBuilderFactory interactor, PdpArguments navigator,
      IoaSalesDivProvider state, SchedulerProvider scheduler,
      ViewLifecycleOwnerProvider viewLifecycleOwnerProvider, CheckoutController checkout,
      ProductDetailWishlistDialog eventMapper, WishlistFailureDialog actionDispatcher,
      CheckoutSession tracking, SettingsRepository settings,
      QvcViewModelProvider viewModelProvider, CheckoutStorage errorHandler,
      LoadingState loader, PriceFormatter2 pricing, PdpNavigator2 resources,
      EventBus dispatcher, ProductMapper productMapper,
      AnalyticsLogger analyticsLogger, FeatureFlags featureFlags, boolean booleanFlag,
      ModelLoader eventLogger, BannerProvider bannerProvider) {
    return new ProductDetailPresenter2(productDetailData, interactor, navigator, state, scheduler, viewLifecycleOwnerProvider, checkout, eventMapper, actionDispatcher, tracking, settings, viewModelProvider, errorHandler, loader, pricing, resources, dispatcher, productMapper, analyticsLogger, featureFlags, booleanFlag, eventLogger, bannerProvider);
  }

  @Override
  public ProductDetailPresenter2 get() {
    // Each provider is asked exactly once per get(). If one throws, the providers after it are
    // skipped and no presenter results. The factory stores no presenter, so any reuse is up to
    // whoever holds the result.
    return newInstance(productDetailDataProvider.get(), interactorProvider.get(), navigatorProvider.get(), stateProvider.get(), schedulerProvider.get(), viewLifecycleOwnerProvider.get(), checkoutProvider.get(), eventMapperProvider.get(), actionDispatcherProvider.get(), trackingProvider.get(), settingsProvider.get(), viewModelProvider.get(), errorHandlerProvider.get(), loaderProvider.get(), pricingProvider.get(), resourcesProvider.get(), dispatcherProvider.get(), productMapperProvider.get(), analyticsLoggerProvider.get(), featureFlagsProvider.get(), booleanFlagProvider.get(), eventLoggerProvider.get(), bannerProvider.get());
  }
}
