package com.evtetra.integratedexperience.integration

/** Tells which integrated-experience features are switched on; the host app provides it. */
interface IEFeatureManager {
    fun isFeatureEnabled(feature: IEFeature): Boolean
}
