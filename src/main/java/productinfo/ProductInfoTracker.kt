package productinfo

import linking.LinkInfo

/**
 * Opens the product information a link on the product page leads to.
 */
interface ProductInfoTracker {
    fun navigate(linkInfo: LinkInfo)
}
