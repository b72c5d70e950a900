package app.di.factories;

import android.os.Bundle;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.PageMediator;
import orientation.OrientationChangeObservable;
import pageview.PageViewConfig;
import pageview.PageViewModelFactory;

/**
 * Builds CmsContent through PresenterProviders.provideScreen from seven inputs: page mediator,
 * analytics tracker, view-model factory, page-view config, a Bundle, an orientation-change
 * observable and a view-lifecycle-owner provider.
 */
public final class CmsFactory implements injection.Factory<CmsContent> {
  private final injection.Provider<PageMediator> mediatorProvider;

  private final injection.Provider<AnalyticsTracker> analyticsProvider;

  private final injection.Provider<PageViewModelFactory> firstServiceProvider;

  private final injection.Provider<PageViewConfig> secondServiceProvider;

  private final injection.Provider<Bundle> bundleProvider;

  private final injection.Provider<OrientationChangeObservable> stateProvider;

  private final injection.Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  /**
   * The constructor and create() take the providers in one fixed order, and get() reuses it. That
   * order must match provideScreen's parameter list.
   */
  private CmsFactory(injection.Provider<PageMediator> mediatorProvider,
      injection.Provider<AnalyticsTracker> analyticsProvider,
      injection.Provider<PageViewModelFactory> firstServiceProvider,
      injection.Provider<PageViewConfig> secondServiceProvider, injection.Provider<Bundle> bundleProvider,
      injection.Provider<OrientationChangeObservable> stateProvider,
      injection.Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    this.mediatorProvider = mediatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.firstServiceProvider = firstServiceProvider;
    this.secondServiceProvider = secondServiceProvider;
    this.bundleProvider = bundleProvider;
    this.stateProvider = stateProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CmsFactory create(injection.Provider<PageMediator> mediatorProvider,
      injection.Provider<AnalyticsTracker> analyticsProvider,
      injection.Provider<PageViewModelFactory> firstServiceProvider,
      injection.Provider<PageViewConfig> secondServiceProvider, injection.Provider<Bundle> bundleProvider,
      injection.Provider<OrientationChangeObservable> stateProvider,
      injection.Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    return new CmsFactory(mediatorProvider, analyticsProvider, firstServiceProvider, secondServiceProvider, bundleProvider, stateProvider, lifecycleProvider);
  }

  public static CmsContent provideCms(PageMediator mediator, AnalyticsTracker analytics,
      PageViewModelFactory viewModel, PageViewConfig service, Bundle bundle,
      OrientationChangeObservable state, ViewLifecycleOwnerProvider lifecycle) {
    // The PageViewModelFactory comes from firstServiceProvider and the PageViewConfig from
    // secondServiceProvider. Here they are named viewModel and service.
    return injection.NonNullChecker.checkNotNull(PresenterProviders.provideScreen(mediator, analytics, viewModel, service, bundle, state, lifecycle));
  }

  @Override
  public CmsContent get() {
    // Every call resolves all seven providers again, left to right. The Bundle and lifecycle
    // provider therefore reflect what their providers return at that moment, not at creation.
    return provideCms(mediatorProvider.get(), analyticsProvider.get(), firstServiceProvider.get(), secondServiceProvider.get(), bundleProvider.get(), stateProvider.get(), lifecycleProvider.get());
  }
}
