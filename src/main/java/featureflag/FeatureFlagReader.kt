/*
 * Reads string and boolean feature flags by key. Every call takes its own default and the
 * FeatureManagementClient to read from, so implementations need not hold a client.
 */
package featureflag

import featureclient.FeatureManagementClient

interface FeatureFlagReader {
    fun getStringFlag(
        featureKey: String,
        customDefault: String,
        featureManagementClient: FeatureManagementClient
    ): String

    fun getBooleanFlag(
        featureKey: String,
        customDefault: Boolean,
        featureManagementClient: FeatureManagementClient
    ): Boolean

    /**
     * Same as getBooleanFlag but also takes a target key.
     */
    fun getBooleanFlagForTarget(
        featureKey: String,
        targetKey: String,
        customDefault: Boolean,
        featureManagementClient: FeatureManagementClient
    ): Boolean
}
