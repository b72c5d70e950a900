/*
 * Builds an AnalyticsUtilsWrapper from a NetworkClient, a ProductCache, an AnalyticsTracker, a
 * ConfigStore, an EventLogger and a UserSession. Four of these are resolved when get() runs.
 * Creating the wrapper therefore never obtains a ProductCache or an EventLogger by itself; that
 * waits until the wrapper calls get() on them, if it ever does. Each get() builds a new wrapper.
 */
package app.productdetail;

import com.evtetra.analytics.AnalyticsTracker;

import app.network.NetworkClient;

import app.tracking.UserSession;

import app.configstore.ConfigStore;

import app.eventlog.EventLogger;

import app.productcache.ProductCache;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductPageModel_Factory implements Factory<AnalyticsUtilsWrapper> {
  private final Provider<NetworkClient> apiProvider;

  /**
   * Never resolved by this factory; the provider object itself reaches the wrapper.
   */
  private final Provider<ProductCache> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ConfigStore> configProvider;

  /**
   * Like repositoryProvider, this is forwarded whole rather than resolved.
   */
  private final Provider<EventLogger> trackerProvider;

  private final Provider<UserSession> sessionProvider;

  private ProductPageModel_Factory(Provider<NetworkClient> apiProvider,
      Provider<ProductCache> repositoryProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConfigStore> configProvider, Provider<EventLogger> trackerProvider,
      Provider<UserSession> sessionProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The only entry point, since the constructor is private. The six providers are stored in the
   * order newInstance expects them.
   */
  public static ProductPageModel_Factory create(Provider<NetworkClient> apiProvider,
      Provider<ProductCache> repositoryProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConfigStore> configProvider, Provider<EventLogger> trackerProvider,
      Provider<UserSession> sessionProvider) {
    return new ProductPageModel_Factory(apiProvider, repositoryProvider, analyticsProvider, configProvider, trackerProvider, sessionProvider);
  }

  /**
   * repository and tracker are typed javax.inject.Provider rather than as resolved values; the other four arguments
   * are plain instances.
   */
  public static AnalyticsUtilsWrapper newInstance(NetworkClient api,
      javax.inject.Provider<ProductCache> repository, AnalyticsTracker analytics, ConfigStore config,
      javax.inject.Provider<EventLogger> tracker, UserSession session) {
    return new AnalyticsUtilsWrapper(api, repository, analytics, config, tracker, session);
  }

  @Override
  public AnalyticsUtilsWrapper get() {
    // repositoryProvider and trackerProvider are passed as they are, without get(), so nothing is
    // fetched from them here. This compiles only while Provider stays assignable to javax.inject.Provider.
    return newInstance(apiProvider.get(), repositoryProvider, analyticsProvider.get(), configProvider.get(), trackerProvider, sessionProvider.get());
  }
}
