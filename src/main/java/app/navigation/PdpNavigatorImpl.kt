/*
 * Opens a product detail screen by sending the injected navigator an item key of type product that
 * carries the product number and the shopping category.
 */
package app.navigation

import com.evtetra.integratedexperience.integration.PdpNavigator
import navigation.ItemKey
import navigation.Navigator

class PdpNavigatorImpl(
    private val homeActivityNavigator: Navigator
) : PdpNavigator {

    override fun navigateToPdp(
        productNumber: String,
        shoppingCategory: String
    ) {
        homeActivityNavigator.navigate(
            ItemKey().apply {
                type = "product"
                this.productNumber = productNumber
                this.shoppingCategory = shoppingCategory
            }
        )
    }
}
