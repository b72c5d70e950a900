package app.di.storage

import com.evtetra.common.storages.Storage
import com.evtetra.models.bo.checkout.CartBO
import com.evtetra.models.bo.checkout.CheckoutBO
import dagger.Lazy
import state.CartState

/**
 * The string, cart and checkout storages, each created only when first read.
 */
class StorageBundle(
    val stringStorage: Lazy<Storage<String>>,
    val cartStorage: Lazy<Storage<CartState<CartBO>>>,
    val checkoutStorage: Lazy<Storage<CheckoutBO>>,
)
