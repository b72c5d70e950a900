package app.di.factories;

import android.content.Context;

import com.evtetra.common.interfaces.AccessibilityHelper;

import app.accessibility.ScreenAccessibilityHelper;
import app.checkout4.CheckoutViewModel;
import app.core.DependencyRegistry;
import app.device.ScreenStateSource;
import app.shared.SharedDependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a ScreenAccessibilityHelper through CoreModule from six inputs. Nothing is cached here,
 * so every get() calls into CoreModule again.
 */
public final class ViewModelFactory2 implements Factory<ScreenAccessibilityHelper> {
  private final Provider<CheckoutViewModel> viewModelProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  /**
   * Stored as a Provider and passed on unresolved. Unlike the other five providers, it is never
   * called here.
   */
  private final Provider<DependencyRegistry.Entry> lazyDependencyProvider;

  private final Provider<ScreenStateSource> screenStateSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedDependency> dependencyProvider;

  private ViewModelFactory2(
      Provider<CheckoutViewModel> viewModelProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<DependencyRegistry.Entry> lazyDependencyProvider,
      Provider<ScreenStateSource> screenStateSourceProvider,
      Provider<Context> contextProvider,
      Provider<SharedDependency> dependencyProvider
  ) {
    this.viewModelProvider = viewModelProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    this.lazyDependencyProvider = lazyDependencyProvider;
    this.screenStateSourceProvider = screenStateSourceProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ViewModelFactory2 create(
      Provider<CheckoutViewModel> viewModelProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<DependencyRegistry.Entry> lazyDependencyProvider,
      Provider<ScreenStateSource> screenStateSourceProvider,
      Provider<Context> contextProvider,
      Provider<SharedDependency> dependencyProvider) {
    return new ViewModelFactory2(viewModelProvider, accessibilityHelperProvider, lazyDependencyProvider, screenStateSourceProvider, contextProvider, dependencyProvider);
  }

  /**
   * Takes the Entry as a javax.inject.Provider, so CoreModule decides when, or whether, to resolve
   * it. The dagger.internal.Provider field is accepted here as that type.
   */
  public static ScreenAccessibilityHelper proxyProvideAccessibilityHelper(CheckoutViewModel viewModel,
      AccessibilityHelper accessibilityHelper, javax.inject.Provider<DependencyRegistry.Entry> lazyDependency,
      ScreenStateSource screenStateSource, Context context, SharedDependency dependency) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideAccessibilityHelper(viewModel, accessibilityHelper, lazyDependency, screenStateSource, context, dependency));
  }

  /**
   * The other five providers are resolved in parameter order, before CoreModule runs.
   */
  @Override
  public ScreenAccessibilityHelper get() {
    // the dependency is handed over as its provider, not as an instance
    return proxyProvideAccessibilityHelper(viewModelProvider.get(), accessibilityHelperProvider.get(), lazyDependencyProvider, screenStateSourceProvider.get(), contextProvider.get(), dependencyProvider.get());
  }
}
