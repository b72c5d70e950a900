package di.featuremanagement

import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat

/**
 * Holds the feature-management client provider with the enabled flag it was built with.
 */
class FeatureManagementProvider(val compat: FeatureManagementClientProviderCompat, val enabled: Boolean)
