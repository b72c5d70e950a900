package breadcrumb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import screens.Screen;

/**
 * Builds a new HeaderFactory on every get(). Both providers are wrapped in a Lazy without being
 * called, so presenter and screen are resolved only when HeaderFactory.create runs.
 */
public final class HeaderFactoryProvider implements Factory<HeaderFactory> {
  private final Provider<BreadcrumbPresenter> presenterProvider;
  private final Provider<Screen> moduleProvider;

  private HeaderFactoryProvider(Provider<BreadcrumbPresenter> presenterProvider, Provider<Screen> moduleProvider) {
    this.presenterProvider = presenterProvider;
    this.moduleProvider = moduleProvider;
  }

  public static HeaderFactoryProvider of(Provider<BreadcrumbPresenter> presenterProvider, Provider<Screen> moduleProvider) {
    return new HeaderFactoryProvider(presenterProvider, moduleProvider);
  }

  /**
   * Proxies {@link HeaderFactory#HeaderFactory(Lazy, Lazy)}.
   */
  public static HeaderFactory create(Lazy<BreadcrumbPresenter> presenterProvider, Lazy<Screen> moduleProvider) {
    return new HeaderFactory(presenterProvider, moduleProvider);
  }

  @Override
  public HeaderFactory get() {
    return create(DoubleCheck.lazy(presenterProvider), DoubleCheck.lazy(moduleProvider));
  }
}
