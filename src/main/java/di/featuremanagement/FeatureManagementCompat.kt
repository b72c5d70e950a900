package di.featuremanagement

/**
 * Holds the FeatureManagementProvider that CompatFactory is given.
 */
class FeatureManagementCompat(val provider: FeatureManagementProvider)
