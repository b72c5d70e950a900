package com.evtetra.common.featuremanagement;

/**
 * The feature-management client as the app's code reads it.
 */
public interface FeatureManagementClientCompat {

    boolean isFeatureEnabled(String featureKey);
}
