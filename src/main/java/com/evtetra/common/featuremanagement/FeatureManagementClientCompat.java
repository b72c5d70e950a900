package com.evtetra.common.featuremanagement;

/**
 * The feature-management client as the app's code reads it.
 */
public interface FeatureManagementClientCompat {

    boolean isFeatureEnabled(String featureKey);

    /**
     * The variation of an experiment this user is in, such as "TEST"; null when there is none.
     */
    String getVariation(String flagKey);
}
