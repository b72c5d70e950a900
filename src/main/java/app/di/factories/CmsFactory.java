/*
 * Supplies CmsContent by passing seven dependencies to PresenterProviders.provideScreen: a
 * PageMediator, an AnalyticsTracker, a PageViewModelFactory, a PageViewConfig, an Android Bundle,
 * an OrientationChangeObservable and a ViewLifecycleOwnerProvider. Each comes from its own
 * provider, held since create() and read only when get() runs. Every get() reads all seven in
 * parameter order and calls the module method again, so nothing is shared between calls unless a
 * provider returns the same object.
 */
package app.di.factories;

import android.os.Bundle;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.PageMediator;
import orientation.OrientationChangeObservable;
import pageview.PageViewConfig;
import pageview.PageViewModelFactory;

public final class CmsFactory implements dagger.internal.Factory<CmsContent> {
  private final dagger.internal.Provider<PageMediator> mediatorProvider;

  private final dagger.internal.Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the PageViewModelFactory, passed as the third argument, named viewModel in
   * provideCms.
   */
  private final dagger.internal.Provider<PageViewModelFactory> firstServiceProvider;

  /**
   * Supplies the PageViewConfig, the fourth argument, named service in provideCms.
   */
  private final dagger.internal.Provider<PageViewConfig> secondServiceProvider;

  /**
   * The Bundle is read from this provider on each get(), so the content receives whatever Bundle
   * the provider holds at that moment.
   */
  private final dagger.internal.Provider<Bundle> bundleProvider;

  private final dagger.internal.Provider<OrientationChangeObservable> stateProvider;

  private final dagger.internal.Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  private CmsFactory(dagger.internal.Provider<PageMediator> mediatorProvider,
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

  public static CmsFactory create(dagger.internal.Provider<PageMediator> mediatorProvider,
      dagger.internal.Provider<AnalyticsTracker> analyticsProvider,
      dagger.internal.Provider<PageViewModelFactory> firstServiceProvider,
      dagger.internal.Provider<PageViewConfig> secondServiceProvider, dagger.internal.Provider<Bundle> bundleProvider,
      dagger.internal.Provider<OrientationChangeObservable> stateProvider,
      dagger.internal.Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    // Providers pass straight through in constructor order. The two service providers cannot be
    // swapped, since their types differ and the swap would not compile.
    return new CmsFactory(mediatorProvider, analyticsProvider, firstServiceProvider, secondServiceProvider, bundleProvider, stateProvider, lifecycleProvider);
  }

  public static CmsContent provideCms(PageMediator mediator, AnalyticsTracker analytics,
      PageViewModelFactory viewModel, PageViewConfig service, Bundle bundle,
      OrientationChangeObservable state, ViewLifecycleOwnerProvider lifecycle) {
    // CmsWithAltMediatorFactory yields the same CmsContent type through PageViewAnalyticsModuleB
    // with a PageMediatorAlt, while this one uses PresenterProviders and a PageMediator.
    // checkNotNull rejects a null result with NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(PresenterProviders.provideScreen(mediator, analytics, viewModel, service, bundle, state, lifecycle));
  }

  @Override
  public CmsContent get() {
    return provideCms(mediatorProvider.get(), analyticsProvider.get(), firstServiceProvider.get(), secondServiceProvider.get(), bundleProvider.get(), stateProvider.get(), lifecycleProvider.get());
  }
}
