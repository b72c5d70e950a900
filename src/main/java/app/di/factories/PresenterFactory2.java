/*
 * Provides CmsContent for a divider-style page. Each get() resolves seven Providers and passes the
 * instances through proxyProvideScreen to ModuleProviders2.provideScreen, which builds a new
 * PageViewContent around the DividerPageMediator. The factory keeps no result between calls, so
 * every get() builds new content from freshly resolved inputs. Because the Providers are held as
 * state, create() returns a new factory each time instead of a shared one.
 */
package app.di.factories;

import android.os.Bundle;

import app.orientation.OrientationChangeObservable;
import app.pageview.PageViewConfig;
import app.pageview.PageViewModelFactory;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.DividerPageMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory2 implements Factory<CmsContent> {
  /**
   * The DividerPageMediator type is what sets this factory apart from PresenterFactory and
   * PresenterFactory3, which take other mediator types with otherwise identical inputs.
   */
  private final Provider<DividerPageMediator> mediatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PageViewModelFactory> pageViewModelFactoryProvider;

  private final Provider<PageViewConfig> pageViewConfigProvider;

  private final Provider<Bundle> bundleProvider;

  private final Provider<OrientationChangeObservable> orientationChangeObservableProvider;

  private final Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  private PresenterFactory2(Provider<DividerPageMediator> mediatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PageViewModelFactory> pageViewModelFactoryProvider,
      Provider<PageViewConfig> pageViewConfigProvider, Provider<Bundle> bundleProvider,
      Provider<OrientationChangeObservable> orientationChangeObservableProvider,
      Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    this.mediatorProvider = mediatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageViewConfigProvider = pageViewConfigProvider;
    this.bundleProvider = bundleProvider;
    this.orientationChangeObservableProvider = orientationChangeObservableProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static PresenterFactory2 create(Provider<DividerPageMediator> mediatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PageViewModelFactory> pageViewModelFactoryProvider,
      Provider<PageViewConfig> pageViewConfigProvider, Provider<Bundle> bundleProvider,
      Provider<OrientationChangeObservable> orientationChangeObservableProvider,
      Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    return new PresenterFactory2(mediatorProvider, analyticsTrackerProvider, pageViewModelFactoryProvider, pageViewConfigProvider, bundleProvider, orientationChangeObservableProvider, lifecycleProvider);
  }

  /**
   * The mediator arrives first here, as screenFactory, while the PageViewContent constructor
   * inside ModuleProviders2.provideScreen takes it fourth.
   */
  public static CmsContent proxyProvideScreen(DividerPageMediator screenFactory,
      AnalyticsTracker pageViewTracker, PageViewModelFactory viewModelFactory,
      PageViewConfig config, Bundle csScreenBundle,
      OrientationChangeObservable orientationChangeObservable,
      ViewLifecycleOwnerProvider viewLifecycleOwnerProvider) {
    // The Preconditions check throws NullPointerException on a null result; provideScreen returns
    // a newly constructed object, so on the shown path the check passes.
    return Preconditions.checkNotNullFromProvides(ModuleProviders2.provideScreen(screenFactory, pageViewTracker, viewModelFactory, config, csScreenBundle, orientationChangeObservable, viewLifecycleOwnerProvider));
  }

  @Override
  public CmsContent get() {
    // Providers are resolved left to right, mediator first and lifecycle provider last; an
    // exception from any of them ends the call before provideScreen runs.
    return proxyProvideScreen(mediatorProvider.get(), analyticsTrackerProvider.get(), pageViewModelFactoryProvider.get(), pageViewConfigProvider.get(), bundleProvider.get(), orientationChangeObservableProvider.get(), lifecycleProvider.get());
  }
}
