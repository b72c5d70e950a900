package com.evtetra.common.utils.converters.dimen;

/**
 * Converts dimensions for the activity's screens.
 */
public interface DimensionConverter {
}
