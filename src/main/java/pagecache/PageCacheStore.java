package pagecache;

import pagestore.PageContentStore;

/**
 * The store the CMS cache hands out as its CacheStore: the in-memory page store.
 */
public class PageCacheStore extends PageContentStore {
}
