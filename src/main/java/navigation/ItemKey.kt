package navigation

import android.os.Bundle

/**
 * Names the screen to navigate to: its type and, as that type needs, an id, a product number or
 * arguments.
 */
class ItemKey {
    var type: String? = null
    var id: String? = null
    var productNumber: String? = null
    var bundle: Bundle? = null
    @JvmField
    var shoppingCategory: String? = null
}
