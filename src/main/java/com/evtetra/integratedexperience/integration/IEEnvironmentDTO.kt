package com.evtetra.integratedexperience.integration

import com.evtetra.common.ServerSettings

/** Where the integrated experience's services are and which market it serves. */
data class IEEnvironmentDTO(
    val backendUrl: String = ServerSettings.baseUrl(),
    val countryCode: String = "US",
)
