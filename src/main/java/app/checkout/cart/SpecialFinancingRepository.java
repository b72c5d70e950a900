/*
 * Decides whether the user may use special financing and caches the result as a CacheEntry.
 * isFinancingEligible waits for both the config state and the cart source's enabled flag. When the
 * flag is set, it answers from the cached entry or fetches the pre-approval status for the cart
 * and caches that; when it is not set, it caches an empty entry and answers false. API errors
 * become a cached empty entry.
 */
package app.checkout.cart;

import app.util.pool.Tuple;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.dto.cart.FinancingTerms;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.restapi.SpecialFinancingApi;

import config.ConfigProvider;

import financing.CacheEntry;

import preapproval.PreApprovalStatus;

import repository.FinancingEligibilitySource;
import repository.FinancingStatusSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class SpecialFinancingRepository implements FinancingEligibilitySource {

    private final SpecialFinancingApi specialFinancingApi;
    private final ConfigProvider configProvider;
    private final Storage<CacheEntry> statusStorage;
    private final FinancingStatusSource cartSource;

    public SpecialFinancingRepository(SpecialFinancingApi specialFinancingApi, ConfigProvider configProvider,
                                      FinancingStatusSource cartSource, Storage<CacheEntry> statusStorage) {
        this.specialFinancingApi = specialFinancingApi;
        this.configProvider = configProvider;
        this.statusStorage = statusStorage;
        this.cartSource = cartSource;
    }

    @Override
    public Single<Boolean> isFinancingEligible() {
        // zip subscribes to both sources and pairs their values; if either source fails, the whole
        // result fails.
        return Single.zip(configProvider.getState(), cartSource.isFinancingEnabled(), (state, enabled) -> Tuple.of(state.getCart(), enabled))
                .flatMap(tuple -> {
                    CartBO cart = tuple.first;
                    boolean isUserPreApproved = (boolean) tuple.second;
                    // The flag from cartSource.isFinancingEnabled chooses between the cache lookup
                    // and storing a disabled status.
                    if (isUserPreApproved) {
                        return getCachedOrFetch(cart);
                    } else {
                        return storeDisabledStatus();
                    }
                });
    }

    private SingleSource<Boolean> getCachedOrFetch(CartBO cart) {
        CacheEntry financingStatus = statusStorage.get();
        // Any cached entry is reused without calling the API again, including an empty one stored
        // after an error or a disabled check.
        if (ReferenceCheckerHelper.isNotNull(financingStatus)) {
            return Single.just(financingStatus.isEligible());
        } else {
            return fetchPreApprovalStatus(cart)
                    .map(CacheEntry::isEligible);
        }
    }

    private Single<CacheEntry> fetchPreApprovalStatus(CartBO cart) {
        return specialFinancingApi.getPreApprovalStatus(cart.cartId)
                .flatMap(this::cacheStatus)
                .onErrorResumeWith(Single.fromCallable(this::defaultStatus));
    }

    private CacheEntry defaultStatus() throws Exception {
        CacheEntry result = CacheEntry.empty();
        statusStorage.put(result); // Store the default entry
        return result;
    }

    private Single<CacheEntry> cacheStatus(PreApprovalStatus statusDTO) {
        CacheEntry result = CacheEntry.empty();
        // Only approved or eligible statuses are converted; any other status leaves the empty
        // entry to be cached.
        if (statusDTO.approved || statusDTO.eligible) {
            result = toFinancingStatus(statusDTO);
        }
        statusStorage.put(result);
        return Single.just(result);
    }

    private CacheEntry toFinancingStatus(PreApprovalStatus statusDTO) {
        if (ReferenceCheckerHelper.isNotNull(statusDTO.terms)) {
            FinancingTerms terms = statusDTO.terms;
            // The rate is narrowed to float for the cache entry.
            return CacheEntry.withTerms(true, terms.type, (float) terms.rate);
        }
        // Without terms, the entry is still marked true, with the type "noSYF".
        return CacheEntry.withType(true, "noSYF");
    }

    private SingleSource<Boolean> storeDisabledStatus() {
        // Replaces any earlier cached entry with an empty one before answering false.
        statusStorage.put(CacheEntry.empty());
        return Single.just(false);
    }
}
