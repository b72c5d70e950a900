package app.productdetail

/**
 * Where the product detail page and its dialogs lead: the wishlist and a shopping category.
 */
interface PdpNavigator2 {

    fun openWishlist()

    fun openCategory(category: String)
}
