/*
 * Provides CmsContent for a page screen built around a PageMediator. create() stores seven
 * Providers, and each get() resolves them in field order (mediator, tracker, view model factory,
 * config, bundle, orientation observable, lifecycle owner provider), then passes the instances to
 * proxyProvideScreen, which delegates to PageViewAnalyticsModuleA.createPageViewTracker. The
 * factory keeps no result, so every get() resolves all seven inputs again and yields whatever that
 * method builds. A null result becomes a NullPointerException through the Preconditions check.
 */
package app.di.factories;

import android.os.Bundle;

import app.orientation.OrientationChangeObservable;
import app.pageview.PageViewConfig;
import app.pageview.PageViewModelFactory;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.PageMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<CmsContent> {
  private final Provider<PageMediator> mediatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PageViewModelFactory> pageViewModelFactoryProvider;

  private final Provider<PageViewConfig> pageViewConfigProvider;

  /**
   * The Bundle comes through its own Provider, so each get() uses whatever Bundle that Provider
   * supplies at the time of the call.
   */
  private final Provider<Bundle> bundleProvider;

  private final Provider<OrientationChangeObservable> orientationChangeObservableProvider;

  private final Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  private PresenterFactory(Provider<PageMediator> mediatorProvider,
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

  public static PresenterFactory create(Provider<PageMediator> mediatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PageViewModelFactory> pageViewModelFactoryProvider,
      Provider<PageViewConfig> pageViewConfigProvider, Provider<Bundle> bundleProvider,
      Provider<OrientationChangeObservable> orientationChangeObservableProvider,
      Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    return new PresenterFactory(mediatorProvider, analyticsTrackerProvider, pageViewModelFactoryProvider, pageViewConfigProvider, bundleProvider, orientationChangeObservableProvider, lifecycleProvider);
  }

  /**
   * Static entry point that needs no factory instance, so code already holding the seven instances
   * can build the content directly; the mediator is passed first, as screenFactory.
   */
  public static CmsContent proxyProvideScreen(PageMediator screenFactory,
      AnalyticsTracker pageViewTracker, PageViewModelFactory viewModelFactory,
      PageViewConfig config, Bundle csScreenBundle,
      OrientationChangeObservable orientationChangeObservable,
      ViewLifecycleOwnerProvider viewLifecycleOwnerProvider) {
    // PresenterFactory2 and PresenterFactory3 go through provideScreen methods that build a
    // PageViewContent, but this factory goes to PageViewAnalyticsModuleA.createPageViewTracker.
    return Preconditions.checkNotNullFromProvides(PageViewAnalyticsModuleA.createPageViewTracker(screenFactory, pageViewTracker, viewModelFactory, config, csScreenBundle, orientationChangeObservable, viewLifecycleOwnerProvider));
  }

  @Override
  public CmsContent get() {
    // Providers are resolved left to right in the order listed, and an exception from any of them
    // stops the call before the content is built.
    return proxyProvideScreen(mediatorProvider.get(), analyticsTrackerProvider.get(), pageViewModelFactoryProvider.get(), pageViewConfigProvider.get(), bundleProvider.get(), orientationChangeObservableProvider.get(), lifecycleProvider.get());
  }
}
