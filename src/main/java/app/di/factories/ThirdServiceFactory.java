/*
 * Supplies a PageViewConfig from RecyclerModuleProviders.provideDefaultAdapter, which needs no
 * inputs. create() always returns the one instance in SingletonHolder, initialized on first use.
 */
package app.di.factories;

import pageview.PageViewConfig;

public final class ThirdServiceFactory implements dagger.internal.Factory<PageViewConfig> {
  @Override
  public PageViewConfig get() {
    return provideService();
  }

  public static ThirdServiceFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PageViewConfig provideService() {
    return dagger.internal.Preconditions.checkNotNull(RecyclerModuleProviders.provideDefaultAdapter());
  }

  private static final class SingletonHolder {
    static final ThirdServiceFactory INSTANCE = new ThirdServiceFactory();
  }
}
