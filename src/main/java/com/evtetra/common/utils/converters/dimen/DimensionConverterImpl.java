package com.evtetra.common.utils.converters.dimen;

/**
 * The DimensionConverter the activity's module binds.
 */
public class DimensionConverterImpl implements DimensionConverter {
}
