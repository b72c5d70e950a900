package app.productdetail

import androidx.lifecycle.ViewModel

/**
 * The product page's add-to-cart state, kept across configuration changes.
 */
class CartObserver : ViewModel() {

    /** A change of the add-to-cart state, as the page's contract observers receive it. */
    class Update
}
