/*
 * Dagger factory for the storage of AnalyticsCheckoutPathsBO values. get() reads a Gson and a
 * Context and passes them to provide(). provide() returns what
 * StorageModule.provideAnalyticsCheckoutPathsStorage builds from them, or throws
 * NullPointerException if that is null. The private constructor leaves create() as the only way
 * in.
 */
package app.di.factories;

import android.content.Context;

import com.google.gson.Gson;
import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO;
import com.evtetra.common.storages.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsCheckoutPathsStorageFactory implements Factory<Storage<AnalyticsCheckoutPathsBO>> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private AnalyticsCheckoutPathsStorageFactory(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<AnalyticsCheckoutPathsBO> get() {
    // Each call re-reads both providers, in the same order that provide() and StorageModule take
    // them.
    return provide(gsonProvider.get(), contextProvider.get());
  }

  public static AnalyticsCheckoutPathsStorageFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new AnalyticsCheckoutPathsStorageFactory(gsonProvider, contextProvider);
  }

  public static Storage<AnalyticsCheckoutPathsBO> provide(Gson gson, Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.provideAnalyticsCheckoutPathsStorage(gson, context));
  }
}
