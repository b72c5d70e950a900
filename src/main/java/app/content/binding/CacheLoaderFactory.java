/*
 * Hands out the content cache loader, a TimedCacheLoader built by CacheModule from a fixed
 * constant; one shared factory is created on first use of the holder class.
 */
package app.content.binding;

import cache.CacheLoader;
import cmscontent.ContentResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pagemodel.RequestModel;

@SuppressWarnings("unchecked")
public final class CacheLoaderFactory implements Factory<CacheLoader<ContentResponse, RequestModel>> {
  @Override
  public CacheLoader<ContentResponse, RequestModel> get() {
    return provide();
  }

  public static CacheLoaderFactory getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Each call builds a new loader, so callers of get or provide do not share one loader through
   * this class.
   */
  public static CacheLoader<ContentResponse, RequestModel> provide() {
    return Preconditions.checkNotNullFromProvides(CacheModule.provideCacheLoader());
  }

  private static final class SingletonHolder {
    static final CacheLoaderFactory instance = new CacheLoaderFactory();
  }
}
