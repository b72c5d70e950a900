/*
 * Checks the special-financing eligibility lookup and what it writes to the cache entry storage.
 * The repository takes the cart from a ConfigProvider, an on/off flag from a provider, and a
 * Storage it writes into. An eligible answer stores the financing type and rate, while a failed
 * lookup or a false flag both store an entry that is not eligible.
 */
package app.checkout.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.restapi.SpecialFinancingApi;

import config.ConfigProvider;

import financing.CacheEntry;

import org.junit.BeforeClass;
import org.junit.Test;

import io.reactivex.rxjava3.core.Single;
import state.CartState;
import stubserver.StubServer;

public class SpecialFinancingRepositoryTest {

    @BeforeClass
    public static void startServer() {
        StubServer.shared();
    }

    /**
     * Both methods emit a state for the same cart carrying the given id.
     */
    private static ConfigProvider cart(String cartId) {
        CartBO cart = new CartBO();
        cart.cartId = cartId;
        return new ConfigProvider() {
            @Override
            public Single<CartState<CartBO>> getState() {
                return Single.just(new CartState<>(cart, false));
            }

            @Override
            public Single<CartState<CartBO>> getCartState() {
                return Single.just(new CartState<>(cart, false));
            }
        };
    }

    /**
     * JUnit makes a new test class instance per test method, so each test starts with its own
     * empty storage.
     */
    private final Storage<CacheEntry> storage = SavedItemsRepositoryTest.memory(null);
    private final SpecialFinancingApi api = SavedItemsRepositoryTest.api(SpecialFinancingApi.class);

    @Test
    public void aPreApprovedCustomerIsEligibleAndTheTermsAreKept() {
        SpecialFinancingRepository repository = SpecialFinancingRepositoryFactory.newInstance(api, cart("C1001"),
                () -> Single.just(true), storage);

        assertTrue(repository.isFinancingEligible().blockingGet());
        // The stored entry keeps the type and rate from the eligible answer.
        assertEquals("SYF12", storage.get().getType());
        assertEquals(9.99f, storage.get().getRate(), 0.001f);
    }

    @Test
    public void aFailedLookupAndAnOffFlagBothStoreAnEmptyEntry() {
        // "C404" is a cart the stub server does not know; the failure comes back as false rather
        // than an error.
        SpecialFinancingRepository unknownCart = SpecialFinancingRepositoryFactory.newInstance(api, cart("C404"),
                () -> Single.just(true), storage);
        assertFalse(unknownCart.isFinancingEligible().blockingGet());
        assertFalse(storage.get().isEligible());

        // Storage is seeded first, so the check that follows shows that a false flag replaces an
        // existing entry with a non-eligible one even for a cart the server knows.
        storage.put(CacheEntry.withType(true, "noSYF"));
        SpecialFinancingRepository switchedOff = SpecialFinancingRepositoryFactory.newInstance(api, cart("C1001"),
                () -> Single.just(false), storage);
        assertFalse(switchedOff.isFinancingEligible().blockingGet());
        assertFalse(storage.get().isEligible());
    }
}
