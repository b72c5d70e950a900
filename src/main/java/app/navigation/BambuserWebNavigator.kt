/*
 * Routes web player requests through the injected navigator as an item key of type bambuser.
 */
package app.navigation

import com.evtetra.integratedexperience.integration.NextGenBambuserWebNavigator
import navigation.ItemKey
import navigation.Navigator

class BambuserWebNavigator(
    private val homeActivityNavigator: Navigator
) : NextGenBambuserWebNavigator {

    override fun navigateToBambuserWebPlayer(url: String) {
        homeActivityNavigator.navigate(
            ItemKey().apply {
                type = "bambuser"
                // The player URL travels in the key's id field.
                id = url
            }
        )
    }
}
