package app.analytics

import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat
import mm.AdobeConfig

class FeatureFlagAdobeConfig(private val featureManagementClientProvider: FeatureManagementClientProviderCompat) : AdobeConfig {

    /**
     * Always true here; only isFeatureFlagEnabled depends on the remote "adobe-analytics" flag.
     */
    override fun isEnabled(): Boolean = true

    override fun isFeatureFlagEnabled(): Boolean = featureManagementClientProvider.provide().isFeatureEnabled("adobe-analytics")

    /**
     * Always true, as the context data always carries the unique app id as the visitor id.
     */
    override fun isVisitorIdEnabled(): Boolean = true
}
