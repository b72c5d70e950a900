package network

import category.ShopCategoryEntry

/**
 * The channel and category state the product page reads; null when no category is current.
 */
interface NetworkClient {

    fun currentCategory(): ShopCategoryEntry?
}
