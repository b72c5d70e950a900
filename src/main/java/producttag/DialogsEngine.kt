package producttag

import android.os.Bundle
import vt0.b_2

/**
 * Shows product tags to the shopper in order of priority and hands each one on once shown.
 */
interface DialogsEngine {

    fun display(productTag: OrderCache, onDisplayed: (OrderCache) -> Unit)

    /** Hands on every tag whose result bundle passes [filter], until the subscription is disposed. */
    fun observeProductTags(onProductTag: (OrderCache) -> Unit, filter: (Bundle) -> Boolean): b_2
}
