package com.evtetra.integratedexperience.integration

import kotlinx.coroutines.flow.Flow

/** The shop's signed-in customer, as the integrated experience sees it; the host app provides it. */
interface CustomerProfile {
    fun isCustomerLoggedIn(): Flow<Boolean>

    fun navigateToAuth()
}
