package app.navigation

import com.evtetra.integratedexperience.integration.PdpNavigator

class PdpNavigatorImpl(
    private val homeActivityNavigator: HomeActivityNavigator
) : PdpNavigator {

    override fun navigateToPdp(
        productNumber: String,
        shoppingCategory: String
    ) {
        // Opens a product page through the home navigator, keyed by product number, with the
        // shopping category carried along.
        homeActivityNavigator.navigate(
            ItemKey().apply {
                type = "product"
                value = productNumber
                this.shoppingCategory = shoppingCategory
            }
        )
    }
}
