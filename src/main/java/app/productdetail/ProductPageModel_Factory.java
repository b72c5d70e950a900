package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.analytics.AnalyticsTracker;

import app.network.NetworkClient;

import app.tracking.UserSession;

import app.configstore.ConfigStore;

import app.eventlog.EventLogger;

import app.productcache.ProductCache;

/**
 * Field names follow roles, not types: trackerProvider holds EventLogger and analyticsProvider
 * holds AnalyticsTracker.
 */
public final class ProductPageModel_Factory implements e_2<AnalyticsUtilsWrapper> {
  private final j_2<NetworkClient> apiProvider;

  private final j_2<ProductCache> repositoryProvider;

  private final j_2<AnalyticsTracker> analyticsProvider;

  private final j_2<ConfigStore> configProvider;

  private final j_2<EventLogger> trackerProvider;

  private final j_2<UserSession> sessionProvider;

  private ProductPageModel_Factory(j_2<NetworkClient> apiProvider,
      j_2<ProductCache> repositoryProvider, j_2<AnalyticsTracker> analyticsProvider,
      j_2<ConfigStore> configProvider, j_2<EventLogger> trackerProvider,
      j_2<UserSession> sessionProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProductPageModel_Factory create(j_2<NetworkClient> apiProvider,
      j_2<ProductCache> repositoryProvider, j_2<AnalyticsTracker> analyticsProvider,
      j_2<ConfigStore> configProvider, j_2<EventLogger> trackerProvider,
      j_2<UserSession> sessionProvider) {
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
    // fetched from them here. This compiles only while j_2 stays assignable to javax.inject.Provider.
    return newInstance(apiProvider.get(), repositoryProvider, analyticsProvider.get(), configProvider.get(), trackerProvider, sessionProvider.get());
  }
}
