package com.evtetra.analytics;

/**
 * Key of the trackers map that the analytics component assembles.
 */
public enum TrackerType {
}
