/*
 * Supplies CmsContent through PageViewAnalyticsModuleB.createPageViewTracker. It takes the same
 * seven kinds of input as CmsFactory, except that the mediator is a PageMediatorAlt rather than a
 * PageMediator. The providers are captured by create() and read only inside get(), in parameter
 * order: mediator, analytics, view-model factory, config, Bundle, orientation observable and
 * lifecycle-owner provider. Each get() reads them all and calls the module method again, with no
 * caching in this class.
 */
package app.di.factories;

import android.os.Bundle;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.PageMediatorAlt;
import orientation.OrientationChangeObservable;
import pageview.PageViewConfig;
import pageview.PageViewModelFactory;

public final class CmsWithAltMediatorFactory implements dagger.internal.Factory<CmsContent> {
  /**
   * PageViewAnalyticsModuleB's mediator type, PageMediatorAlt, is what separates this factory's
   * inputs from CmsFactory's, which takes a PageMediator.
   */
  private final dagger.internal.Provider<PageMediatorAlt> mediatorProvider;

  private final dagger.internal.Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the PageViewModelFactory that becomes the third argument, named viewModel in
   * provideCms.
   */
  private final dagger.internal.Provider<PageViewModelFactory> firstServiceProvider;

  /**
   * Supplies the PageViewConfig that becomes the fourth argument, named service in provideCms.
   */
  private final dagger.internal.Provider<PageViewConfig> secondServiceProvider;

  private final dagger.internal.Provider<Bundle> bundleProvider;

  private final dagger.internal.Provider<OrientationChangeObservable> stateProvider;

  private final dagger.internal.Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  private CmsWithAltMediatorFactory(dagger.internal.Provider<PageMediatorAlt> mediatorProvider,
      dagger.internal.Provider<AnalyticsTracker> analyticsProvider,
      dagger.internal.Provider<PageViewModelFactory> firstServiceProvider,
      dagger.internal.Provider<PageViewConfig> secondServiceProvider, dagger.internal.Provider<Bundle> bundleProvider,
      dagger.internal.Provider<OrientationChangeObservable> stateProvider,
      dagger.internal.Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    this.mediatorProvider = mediatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.firstServiceProvider = firstServiceProvider;
    this.secondServiceProvider = secondServiceProvider;
    this.bundleProvider = bundleProvider;
    this.stateProvider = stateProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CmsWithAltMediatorFactory create(dagger.internal.Provider<PageMediatorAlt> mediatorProvider,
      dagger.internal.Provider<AnalyticsTracker> analyticsProvider,
      dagger.internal.Provider<PageViewModelFactory> firstServiceProvider,
      dagger.internal.Provider<PageViewConfig> secondServiceProvider, dagger.internal.Provider<Bundle> bundleProvider,
      dagger.internal.Provider<OrientationChangeObservable> stateProvider,
      dagger.internal.Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    // The seven providers are kept exactly as given, and none is read until get().
    return new CmsWithAltMediatorFactory(mediatorProvider, analyticsProvider, firstServiceProvider, secondServiceProvider, bundleProvider, stateProvider, lifecycleProvider);
  }

  public static CmsContent provideCms(PageMediatorAlt mediator, AnalyticsTracker analytics,
      PageViewModelFactory viewModel, PageViewConfig service, Bundle bundle,
      OrientationChangeObservable state, ViewLifecycleOwnerProvider lifecycle) {
    // checkNotNull throws NullPointerException if createPageViewTracker returns null, so callers
    // never see null CmsContent.
    return dagger.internal.Preconditions.checkNotNull(PageViewAnalyticsModuleB.createPageViewTracker(mediator, analytics, viewModel, service, bundle, state, lifecycle));
  }

  @Override
  public CmsContent get() {
    return provideCms(mediatorProvider.get(), analyticsProvider.get(), firstServiceProvider.get(), secondServiceProvider.get(), bundleProvider.get(), stateProvider.get(), lifecycleProvider.get());
  }
}
