package com.evtetra.common.abtest;

/**
 * The values of the running A/B tests.
 */
public interface AbTestManager {

    boolean getBooleanValue(String key, boolean defaultValue);
}
