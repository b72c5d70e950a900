package app.di.factories;

import android.os.Bundle;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.PageMediatorAlt;
import orientation.OrientationChangeObservable;
import pageview.PageViewConfig;
import pageview.PageViewModelFactory;

/**
 * A variant of the CmsContent factory that takes PageMediatorAlt instead of PageMediator and
 * delegates to PageViewAnalyticsModuleB.createPageViewTracker. The other six inputs and their
 * order are identical.
 */
public final class CmsWithAltMediatorFactory implements injection.Factory<CmsContent> {
  private final injection.Provider<PageMediatorAlt> mediatorProvider;

  private final injection.Provider<AnalyticsTracker> analyticsProvider;

  private final injection.Provider<PageViewModelFactory> firstServiceProvider;

  private final injection.Provider<PageViewConfig> secondServiceProvider;

  private final injection.Provider<Bundle> bundleProvider;

  private final injection.Provider<OrientationChangeObservable> stateProvider;

  private final injection.Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  /**
   * The parameter order here sets the order in which get() passes values on, and it must line up
   * with createPageViewTracker's parameters.
   */
  private CmsWithAltMediatorFactory(injection.Provider<PageMediatorAlt> mediatorProvider,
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

  public static CmsWithAltMediatorFactory create(injection.Provider<PageMediatorAlt> mediatorProvider,
      injection.Provider<AnalyticsTracker> analyticsProvider,
      injection.Provider<PageViewModelFactory> firstServiceProvider,
      injection.Provider<PageViewConfig> secondServiceProvider, injection.Provider<Bundle> bundleProvider,
      injection.Provider<OrientationChangeObservable> stateProvider,
      injection.Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    return new CmsWithAltMediatorFactory(mediatorProvider, analyticsProvider, firstServiceProvider, secondServiceProvider, bundleProvider, stateProvider, lifecycleProvider);
  }

  public static CmsContent provideCms(PageMediatorAlt mediator, AnalyticsTracker analytics,
      PageViewModelFactory viewModel, PageViewConfig service, Bundle bundle,
      OrientationChangeObservable state, ViewLifecycleOwnerProvider lifecycle) {
    // Calls createPageViewTracker statically on PageViewAnalyticsModuleB, whereas
    // ServiceSingletonFactory goes through its INSTANCE.
    return injection.NonNullChecker.checkNotNull(PageViewAnalyticsModuleB.createPageViewTracker(mediator, analytics, viewModel, service, bundle, state, lifecycle));
  }

  @Override
  public CmsContent get() {
    // All seven providers are resolved again on each call, left to right. If one throws, the ones
    // after it are never asked.
    return provideCms(mediatorProvider.get(), analyticsProvider.get(), firstServiceProvider.get(), secondServiceProvider.get(), bundleProvider.get(), stateProvider.get(), lifecycleProvider.get());
  }
}
