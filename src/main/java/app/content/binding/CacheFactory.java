/*
 * Builds the cache from RequestModel to ContentResponse out of a PageContentStore and a Ticker by
 * calling CacheModule.provideCache, which puts the store in a StoreCache and wraps that in a
 * TickingCache.
 */
package app.content.binding;

import cache.Cache;
import clock.Ticker;
import cmscontent.ContentResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pagemodel.RequestModel;
import pagestore.PageContentStore;

@SuppressWarnings("unchecked")
public final class CacheFactory implements Factory<Cache<RequestModel, ContentResponse>> {
  private final Provider<PageContentStore> storeProvider;

  private final Provider<Ticker> tickerProvider;

  private CacheFactory(Provider<PageContentStore> storeProvider, Provider<Ticker> tickerProvider
      ) {
    this.storeProvider = storeProvider;
    this.tickerProvider = tickerProvider;
  }

  @Override
  public Cache<RequestModel, ContentResponse> get() {
    // Asks both providers on each call and then builds a new TickingCache around whatever store
    // and ticker they return.
    return provide(storeProvider.get(), tickerProvider.get());
  }

  public static CacheFactory create(
      Provider<PageContentStore> storeProvider, Provider<Ticker> tickerProvider) {
    return new CacheFactory(storeProvider, tickerProvider);
  }

  /**
   * The null check throws only if CacheModule returns null; its body returns a newly constructed
   * object.
   */
  public static Cache<RequestModel, ContentResponse> provide(PageContentStore store, Ticker ticker) {
    return Preconditions.checkNotNullFromProvides(CacheModule.provideCache(store, ticker));
  }
}
