/*
 * Drives a Cache and CacheLoader with a hand-moved clock. An entry is reused 59,999 ms after it
 * was loaded and fetched again at 60,000 ms. The cache writes through to a PageContentStore, which
 * the test reads directly. clear empties that store, so the next load fetches again.
 */
package app.content.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cache.Cache;
import cache.CacheLoader;
import cmscontent.ContentResponse;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import pagemodel.RequestModel;
import pagestore.PageContentStore;

public class CacheModuleTest {

    /**
     * The clock in milliseconds. The lambda reads it on every call, so moving it is how the test
     * ages the entry.
     */
    private long now = 1_000L;

    @Test
    public void aPageIsServedFromTheCacheForSixtySecondsThenLoadedAgain() {
        PageContentStore store = new PageContentStore();
        // The nested lambda returns the current value of now each time the cache asks for the
        // time.
        Cache<RequestModel, ContentResponse> cache = CacheFactory.create(() -> store, () -> () -> now).get();
        CacheLoader<ContentResponse, RequestModel> loader = CacheLoaderFactory.getInstance().get();
        List<String> fetched = new ArrayList<>();
        RequestModel home = new RequestModel("/us/content/apps/homepage.json");

        ContentResponse first = loader.load(home, cache, request -> {
            fetched.add(request.getUrl());
            return new ContentResponse("first");
        });
        // At 59,999 ms the entry is still fresh, so the cached response is returned and this
        // loader is never used.
        now += 59_999L;
        ContentResponse cached = loader.load(home, cache, request -> new ContentResponse("too soon"));
        // At exactly 60,000 ms the entry has expired and the loader runs again.
        now += 1L;
        ContentResponse reloaded = loader.load(home, cache, request -> new ContentResponse("second"));

        // Only the first loader records its url; the other loaders return without recording.
        assertEquals(List.of("/us/content/apps/homepage.json"), fetched);
        assertSame(first, cached);
        assertEquals("second", reloaded.getBody());
        // The reloaded response replaced the first one in the store.
        assertSame(reloaded, store.get(home));

        cache.clear();
        assertNull(store.get(home));
        assertEquals("after clear", loader.load(home, cache, request -> new ContentResponse("after clear")).getBody());
    }
}
