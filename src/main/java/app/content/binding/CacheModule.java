/*
 * Declares how the content cache parts are built: the store is passed through unchanged, the
 * loader is a TimedCacheLoader, and the cache is a StoreCache over the page content store inside a
 * TickingCache driven by the given Ticker.
 */
package app.content.binding;

import cache.Cache;
import cache.CacheLoader;
import cache.CacheStore;
import cache.StoreCache;
import cache.TickingCache;
import cache.TimedCacheLoader;
import clock.Ticker;
import cmscontent.ContentResponse;
import com.evtetra.common.di.ApplicationScope;
import pagecache.PageCacheStore;
import pagemodel.RequestModel;
import pagestore.PageContentStore;

public class CacheModule {

  @ApplicationScope
  static CacheStore<RequestModel, ContentResponse> provideCacheStore(PageCacheStore cacheStore) {
    return cacheStore;
  }

  @ApplicationScope
  static CacheLoader<ContentResponse, RequestModel> provideCacheLoader() {
    return new TimedCacheLoader<>(60000L);
  }

  @ApplicationScope
  static Cache<RequestModel, ContentResponse> provideCache(PageContentStore store, Ticker ticker) {
    return new TickingCache<>(new StoreCache<>(store), ticker);
  }
}
