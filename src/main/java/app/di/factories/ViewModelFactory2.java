/*
 * Wires an AccessibilityPresenter from a form config, an accessibility helper, screen state, a
 * Context and a Platform, plus a Config that stays unresolved. create() stores six Providers;
 * get() resolves five of them in field order and wraps the sixth as a javax.inject.Provider, then
 * proxyProvideAccessibilityHelper passes all six to CoreModule and null-checks the result.
 */
package app.di.factories;

import android.content.Context;

import com.evtetra.common.interfaces.AccessibilityHelper;

import accessibility.AccessibilityPresenter;
import browse.BrowseClient;
import forms.FormConfig;
import app.device.ScreenStateSource;
import platform.Platform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds an AccessibilityPresenter through CoreModule from six inputs. Nothing is cached here,
 * so every get() calls into CoreModule again.
 */
public final class ViewModelFactory2 implements Factory<AccessibilityPresenter> {
  /**
   * Holds the FormConfig, which CoreModule receives first, as its viewModel argument.
   */
  private final Provider<FormConfig> viewModelProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  /**
   * The only Provider not resolved inside get(); its Config is fetched later, if at all, by
   * CoreModule.
   */
  private final Provider<BrowseClient.Config> lazyDependencyProvider;

  private final Provider<ScreenStateSource> screenStateSourceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Platform, passed last to CoreModule.
   */
  private final Provider<Platform> dependencyProvider;

  private ViewModelFactory2(
      Provider<FormConfig> viewModelProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<BrowseClient.Config> lazyDependencyProvider,
      Provider<ScreenStateSource> screenStateSourceProvider,
      Provider<Context> contextProvider,
      Provider<Platform> dependencyProvider
  ) {
    this.viewModelProvider = viewModelProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    this.lazyDependencyProvider = lazyDependencyProvider;
    this.screenStateSourceProvider = screenStateSourceProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ViewModelFactory2 create(
      Provider<FormConfig> viewModelProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<BrowseClient.Config> lazyDependencyProvider,
      Provider<ScreenStateSource> screenStateSourceProvider,
      Provider<Context> contextProvider,
      Provider<Platform> dependencyProvider) {
    return new ViewModelFactory2(viewModelProvider, accessibilityHelperProvider, lazyDependencyProvider, screenStateSourceProvider, contextProvider, dependencyProvider);
  }

  /**
   * Takes the Config as a javax.inject.Provider, so CoreModule decides when, or whether, to resolve it. get() hands
   * the dagger.internal.Provider field on as that type.
   */
  public static AccessibilityPresenter proxyProvideAccessibilityHelper(FormConfig viewModel,
      AccessibilityHelper accessibilityHelper, javax.inject.Provider<BrowseClient.Config> lazyDependency,
      ScreenStateSource screenStateSource, Context context, Platform dependency) {
    // A null presenter from CoreModule ends here with a NullPointerException instead of reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideAccessibilityHelper(viewModel, accessibilityHelper, lazyDependency, screenStateSource, context, dependency));
  }

  /**
   * Each get() on the passed javax provider calls lazyDependencyProvider.get() again, so whether
   * CoreModule sees one Config or several depends on that Provider.
   */
  @Override
  public AccessibilityPresenter get() {
    // the dependency is handed over as its provider, not as an instance
    return proxyProvideAccessibilityHelper(viewModelProvider.get(), accessibilityHelperProvider.get(), lazyDependencyProvider::get, screenStateSourceProvider.get(), contextProvider.get(), dependencyProvider.get());
  }
}
