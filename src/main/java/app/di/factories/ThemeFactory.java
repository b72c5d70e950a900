/*
 * Supplies the PageViewConfig returned by
 * PageViewAnalyticsModuleA.Companion.providePageViewConfig, through one shared, stateless factory
 * that calls it on every get().
 */
package app.di.factories;

import app.pageview.PageViewConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeFactory implements Factory<PageViewConfig> {
  public static ThemeFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PageViewConfig proxyProvideTheme() {
    return Preconditions.checkNotNullFromProvides(PageViewAnalyticsModuleA.Companion.providePageViewConfig());
  }

  @Override
  public PageViewConfig get() {
    return proxyProvideTheme();
  }

  /**
   * Created when create() first reads it, then returned unchanged by every later call.
   */
  private static final class SingletonHolder {
    static final ThemeFactory INSTANCE = new ThemeFactory();
  }
}
