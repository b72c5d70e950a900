/*
 * Supplies a PageViewConfig from PresenterProviders.provideDefaultPresenter, which needs no
 * inputs. create() hands out one shared factory instance, built by the holder class when create()
 * first runs.
 */
package app.di.factories;

import pageview.PageViewConfig;

public final class SecondServiceFactory implements dagger.internal.Factory<PageViewConfig> {
  @Override
  public PageViewConfig get() {
    return provideService();
  }

  public static SecondServiceFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PageViewConfig provideService() {
    return dagger.internal.Preconditions.checkNotNull(PresenterProviders.provideDefaultPresenter());
  }

  private static final class SingletonHolder {
    static final SecondServiceFactory INSTANCE = new SecondServiceFactory();
  }
}
