/*
 * Supplies a PageViewConfig from createConfig on the PageViewAnalyticsModuleB.INSTANCE object.
 * Each get() calls it again, while create() always returns the single factory held by
 * SingletonHolder.
 */
package app.di.factories;

import pageview.PageViewConfig;

public final class ServiceSingletonFactory implements dagger.internal.Factory<PageViewConfig> {
  @Override
  public PageViewConfig get() {
    return provideService();
  }

  public static ServiceSingletonFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PageViewConfig provideService() {
    return dagger.internal.Preconditions.checkNotNull(PageViewAnalyticsModuleB.INSTANCE.createConfig());
  }

  private static final class SingletonHolder {
    static final ServiceSingletonFactory INSTANCE = new ServiceSingletonFactory();
  }
}
