/*
 * An in-memory cache of CMS content responses keyed by request. Every access is synchronized on
 * the store, so threads can share one instance. Nothing is evicted until clear.
 */
package pagestore;

import cache.CacheStore;
import cmscontent.ContentResponse;
import java.util.HashMap;
import java.util.Map;
import pagemodel.RequestModel;

/**
 * Keeps the CMS pages loaded in this run, in memory.
 */
public class PageContentStore implements CacheStore<RequestModel, ContentResponse> {

    /**
     * Keys match through RequestModel's equals, so two requests with the same URL find the same
     * page.
     */
    private final Map<RequestModel, ContentResponse> pages = new HashMap<>();

    @Override
    public synchronized void put(RequestModel key, ContentResponse value) {
        pages.put(key, value);
    }

    @Override
    public synchronized ContentResponse get(RequestModel key) {
        // Returns null for a request that was never put, or that was put before the last clear.
        return pages.get(key);
    }

    @Override
    public synchronized void clear() {
        pages.clear();
    }
}
