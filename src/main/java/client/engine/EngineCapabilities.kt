package client.engine

import dt0.a_2
import `is`.w_2

private val unsafeHeaders = setOf(w_2.d)

/**
 * The map is mutable and its values are typed Any, so readers must cast each entry to its expected
 * type.
 */
public val capabilitiesKey: a_2<MutableMap<EngineCapability<*>, Any>> =
    a_2("EngineCapabilities")
