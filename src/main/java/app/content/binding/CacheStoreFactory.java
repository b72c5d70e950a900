/*
 * Exposes the PageCacheStore under the generic CacheStore<RequestModel, ContentResponse> type;
 * CacheModule returns that same object, so no wrapper is added.
 */
package app.content.binding;

import cache.CacheStore;
import cmscontent.ContentResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagecache.PageCacheStore;
import pagemodel.RequestModel;

@SuppressWarnings("unchecked")
public final class CacheStoreFactory implements Factory<CacheStore<RequestModel, ContentResponse>> {
  private final Provider<PageCacheStore> provider;

  private CacheStoreFactory(Provider<PageCacheStore> provider) {
    this.provider = provider;
  }

  @Override
  public CacheStore<RequestModel, ContentResponse> get() {
    // Fetches the store from the provider on each call; whether that is one shared store depends
    // on how the provider was bound.
    return provide(provider.get());
  }

  public static CacheStoreFactory create(
      Provider<PageCacheStore> provider) {
    return new CacheStoreFactory(provider);
  }

  /**
   * A null store is rejected here with an exception rather than passed on.
   */
  public static CacheStore<RequestModel, ContentResponse> provide(PageCacheStore cacheStore) {
    return Preconditions.checkNotNullFromProvides(CacheModule.provideCacheStore(cacheStore));
  }
}
