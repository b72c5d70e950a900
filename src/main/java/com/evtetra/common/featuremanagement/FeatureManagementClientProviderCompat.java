package com.evtetra.common.featuremanagement;

/**
 * Gives access to the feature management client.
 */
public interface FeatureManagementClientProviderCompat {

    FeatureManagementClientCompat provide();
}
