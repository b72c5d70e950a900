/*
 * Defines the attribute key under which a mutable map from engine capability to its value is
 * stored.
 */
package client.engine

import io.ktor.util.AttributeKey
import `is`.w_2

private val unsafeHeaders = setOf(w_2.d)

public val capabilitiesKey: AttributeKey<MutableMap<EngineCapability<*>, Any>> =
    AttributeKey("EngineCapabilities")
