/*
 * Builds a Storage<CacheEntry> for injection by resolving a CacheConfig and passing it to
 * StorageModule.provideCacheStorage. create() wraps the config provider, and get() fetches the
 * config anew on each call before delegating to the static provideCacheStorage.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import cache.CacheEntry;
import cache.CacheConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class CacheStorageFactory implements Factory<Storage<CacheEntry>> {
    private final Provider<CacheConfig> configProvider;

    private CacheStorageFactory(final Provider<CacheConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static Storage<CacheEntry> provideCacheStorage(final CacheConfig configProvider) {
        // A null storage from the module method raises NullPointerException instead of being
        // injected.
        return checkNotNull(StorageModule.provideCacheStorage(configProvider));
    }

    public static CacheStorageFactory create(final Provider<CacheConfig> configProvider) {
        return new CacheStorageFactory(configProvider);
    }

    @Override
    public Storage<CacheEntry> get() {
        return provideCacheStorage(configProvider.get());
    }
}
