/*
 * Dagger factory for the storage of AnalyticsAuthenticationBO values. get() reads an
 * AnalyticsConfig and a Context from its providers and passes both to provide(). provide()
 * delegates to StorageModule.provideAnalyticsAuthStorage and throws NullPointerException through
 * checkNotNullFromProvides if that returns null. Instances come only from create(), as the
 * constructor is private.
 */
package app.di.factories;

import android.content.Context;

import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.common.storages.Storage;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsAuthStorageFactory implements Factory<Storage<AnalyticsAuthenticationBO>> {
  private final Provider<AnalyticsConfig> configProvider;

  private final Provider<Context> contextProvider;

  private AnalyticsAuthStorageFactory(Provider<AnalyticsConfig> configProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<AnalyticsAuthenticationBO> get() {
    // Both providers are asked again on every call; no result is cached here.
    return provide(configProvider.get(), contextProvider.get());
  }

  public static AnalyticsAuthStorageFactory create(Provider<AnalyticsConfig> configProvider,
      Provider<Context> contextProvider) {
    return new AnalyticsAuthStorageFactory(configProvider, contextProvider);
  }

  public static Storage<AnalyticsAuthenticationBO> provide(AnalyticsConfig config,
      Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.provideAnalyticsAuthStorage(config, context));
  }
}
