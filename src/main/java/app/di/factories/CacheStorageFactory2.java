/*
 * Dagger factory for the storage of CacheEntry values. get() reads a Gson and a Context and passes
 * them to provide(). provide() returns StorageModule.provideCacheStorage(gson, context), or throws
 * NullPointerException if that is null. create() is the only way to obtain a factory, since the
 * constructor is private.
 */
package app.di.factories;

import android.content.Context;

import com.google.gson.Gson;
import com.evtetra.common.storages.Storage;

import cacheentries.CacheEntry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheStorageFactory2 implements Factory<Storage<CacheEntry>> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private CacheStorageFactory2(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<CacheEntry> get() {
    return provide(gsonProvider.get(), contextProvider.get());
  }

  public static CacheStorageFactory2 create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new CacheStorageFactory2(gsonProvider, contextProvider);
  }

  public static Storage<CacheEntry> provide(Gson gson, Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.provideCacheStorage(gson, context));
  }
}
