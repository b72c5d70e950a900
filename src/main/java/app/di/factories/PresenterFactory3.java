/*
 * Provides CmsContent for a background-styled page. get() resolves seven Providers, mediator
 * through lifecycle owner provider, and hands them via proxyProvideScreen to
 * RecyclerModuleProviders.provideScreen, which wraps them in a new PageViewContent built around
 * the BackgroundPageMediator. No result is kept, so each get() produces new content from inputs
 * resolved on that call. create() returns a new factory each time, since each one holds its own
 * seven Providers.
 */
package app.di.factories;

import android.os.Bundle;

import app.orientation.OrientationChangeObservable;
import app.pageview.PageViewConfig;
import app.pageview.PageViewModelFactory;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.CmsContent;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.mediators.BackgroundPageMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory3 implements Factory<CmsContent> {
  /**
   * The BackgroundPageMediator type routes this factory to the RecyclerModuleProviders screen
   * builder; the other presenter factories take different mediator types.
   */
  private final Provider<BackgroundPageMediator> mediatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PageViewModelFactory> pageViewModelFactoryProvider;

  private final Provider<PageViewConfig> pageViewConfigProvider;

  private final Provider<Bundle> bundleProvider;

  private final Provider<OrientationChangeObservable> orientationChangeObservableProvider;

  private final Provider<ViewLifecycleOwnerProvider> lifecycleProvider;

  private PresenterFactory3(Provider<BackgroundPageMediator> mediatorProvider,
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

  public static PresenterFactory3 create(Provider<BackgroundPageMediator> mediatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PageViewModelFactory> pageViewModelFactoryProvider,
      Provider<PageViewConfig> pageViewConfigProvider, Provider<Bundle> bundleProvider,
      Provider<OrientationChangeObservable> orientationChangeObservableProvider,
      Provider<ViewLifecycleOwnerProvider> lifecycleProvider) {
    return new PresenterFactory3(mediatorProvider, analyticsTrackerProvider, pageViewModelFactoryProvider, pageViewConfigProvider, bundleProvider, orientationChangeObservableProvider, lifecycleProvider);
  }

  /**
   * Callers already holding the seven instances can use this static method directly; the mediator
   * comes first as screenFactory but is moved to fourth place in the PageViewContent constructor.
   */
  public static CmsContent proxyProvideScreen(BackgroundPageMediator screenFactory,
      AnalyticsTracker pageViewTracker, PageViewModelFactory viewModelFactory,
      PageViewConfig config, Bundle csScreenBundle,
      OrientationChangeObservable orientationChangeObservable,
      ViewLifecycleOwnerProvider viewLifecycleOwnerProvider) {
    // Rejects a null result with NullPointerException; RecyclerModuleProviders.provideScreen
    // always returns a newly constructed object, so the check passes on the shown path.
    return Preconditions.checkNotNullFromProvides(RecyclerModuleProviders.provideScreen(screenFactory, pageViewTracker, viewModelFactory, config, csScreenBundle, orientationChangeObservable, viewLifecycleOwnerProvider));
  }

  @Override
  public CmsContent get() {
    // Resolution runs left to right, so if an early Provider throws, the later ones are never
    // asked and no content is built.
    return proxyProvideScreen(mediatorProvider.get(), analyticsTrackerProvider.get(), pageViewModelFactoryProvider.get(), pageViewConfigProvider.get(), bundleProvider.get(), orientationChangeObservableProvider.get(), lifecycleProvider.get());
  }
}
