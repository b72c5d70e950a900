/*
 * Contract whose single call initializes and returns a FeatureManagementClientCompat.
 */
package featureflag

import com.evtetra.common.featuremanagement.FeatureManagementClientCompat

interface FeatureClientInitializer {
    fun initialize(): FeatureManagementClientCompat
}
