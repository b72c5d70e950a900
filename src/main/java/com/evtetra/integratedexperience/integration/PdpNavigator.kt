package com.evtetra.integratedexperience.integration

/** Opens the host app's product page. */
interface PdpNavigator {
    fun navigateToPdp(productNumber: String, shoppingCategory: String = "")
}
