/*
 * Builds a StorageBundle whose string, cart-state and checkout storages arrive as Lazy wrappers
 * rather than resolved values. create stores the three providers. Each get makes a new bundle with
 * new DoubleCheck.lazy wrappers. Within one bundle, each storage is therefore fetched from its
 * provider at most once, on first use, and not at all if it is never read.
 */
package app.di.storage;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;

import dagger.Lazy;

import state.CartState;

public final class StorageFactory implements Factory<StorageBundle> {
    private final Provider<Storage<String>> stringStorage;

    private final Provider<Storage<CartState<CartBO>>> cartStorage;

    private final Provider<Storage<CheckoutBO>> checkoutStorage;

    private StorageFactory(Provider<Storage<String>> stringStorage,
                           Provider<Storage<CartState<CartBO>>> cartStorage,
                           Provider<Storage<CheckoutBO>> checkoutStorage) {
        this.stringStorage = stringStorage;
        this.cartStorage = cartStorage;
        this.checkoutStorage = checkoutStorage;
    }

    public static StorageFactory create(Provider<Storage<String>> stringStorage,
                                        Provider<Storage<CartState<CartBO>>> cartStorage,
                                        Provider<Storage<CheckoutBO>> checkoutStorage) {
        return new StorageFactory(stringStorage, cartStorage, checkoutStorage);
    }

    /**
     * Takes Lazy values rather than providers, so a caller can pass wrappers it built itself.
     */
    public static StorageBundle newInstance(Lazy<Storage<String>> stringStorage, Lazy<Storage<CartState<CartBO>>> cartStorage, Lazy<Storage<CheckoutBO>> checkoutStorage) {
        return new StorageBundle(stringStorage, cartStorage, checkoutStorage);
    }

    @Override
    public StorageBundle get() {
        // the providers are handed over unresolved, to be read lazily
        return newInstance(DoubleCheck.lazy(stringStorage), DoubleCheck.lazy(cartStorage),
                DoubleCheck.lazy(checkoutStorage));
    }

}
