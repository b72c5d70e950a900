/*
 * Builds SpecialFinancingRepository instances. create stores four providers, and each get reads
 * each one once and passes the values to newInstance.
 */
package app.checkout.cart;

import com.evtetra.common.storages.Storage;
import com.evtetra.restapi.SpecialFinancingApi;

import config.ConfigProvider;

import financing.CacheEntry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import repository.FinancingStatusSource;

public final class SpecialFinancingRepositoryFactory implements Factory<SpecialFinancingRepository> {
    private final Provider<SpecialFinancingApi> specialFinancingApiProvider;
    /**
     * Supplies the config whose state carries the cart used for the pre-approval request.
     */
    private final Provider<ConfigProvider> configProviderProvider;
    /**
     * Supplies the enabled flag that decides whether the cache or API is consulted at all.
     */
    private final Provider<FinancingStatusSource> cartSourceProvider;
    /**
     * Supplies the status cache; repositories share cached eligibility only if this provider
     * returns the same storage.
     */
    private final Provider<Storage<CacheEntry>> statusStorageProvider;

    private SpecialFinancingRepositoryFactory(Provider<SpecialFinancingApi> specialFinancingApiProvider, Provider<ConfigProvider> configProviderProvider, Provider<FinancingStatusSource> cartSourceProvider, Provider<Storage<CacheEntry>> statusStorageProvider) {
        this.specialFinancingApiProvider = specialFinancingApiProvider;
        this.configProviderProvider = configProviderProvider;
        this.cartSourceProvider = cartSourceProvider;
        this.statusStorageProvider = statusStorageProvider;
    }

    public static SpecialFinancingRepositoryFactory create(Provider<SpecialFinancingApi> specialFinancingApiProvider, Provider<ConfigProvider> configProviderProvider, Provider<FinancingStatusSource> cartSourceProvider, Provider<Storage<CacheEntry>> statusStorageProvider) {
        return new SpecialFinancingRepositoryFactory(specialFinancingApiProvider, configProviderProvider, cartSourceProvider, statusStorageProvider);
    }

    /**
     * Argument order matches the repository constructor: API, config, cart source, then status
     * storage.
     */
    public static SpecialFinancingRepository newInstance(SpecialFinancingApi specialFinancingApi, ConfigProvider configProvider, FinancingStatusSource cartSource, Storage<CacheEntry> statusStorage) {
        return new SpecialFinancingRepository(specialFinancingApi, configProvider, cartSource, statusStorage);
    }

    @Override
    public SpecialFinancingRepository get() {
        // Providers are called on every invocation, so each result is a new repository.
        return newInstance(specialFinancingApiProvider.get(), configProviderProvider.get(), cartSourceProvider.get(), statusStorageProvider.get());
    }
}
