package featureclient

/**
 * A feature-management client that flags are read from.
 */
interface FeatureManagementClient
