package com.evtetra.integratedexperience.integration

/**
 * Opens the web player of a live shopping show.
 */
interface NextGenBambuserWebNavigator {
    fun navigateToBambuserWebPlayer(url: String)
}
