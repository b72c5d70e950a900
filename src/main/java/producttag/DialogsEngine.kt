package producttag

import android.os.Bundle
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Shows product tags to the shopper in order of priority and hands each one on once shown.
 */
interface DialogsEngine {

    fun display(productTag: OrderCache, onDisplayed: (OrderCache) -> Unit)

    /** Hands on every tag whose result bundle passes [filter], until the subscription is disposed. */
    fun observeProductTags(onProductTag: (OrderCache) -> Unit, filter: (Bundle) -> Boolean): Disposable
}
