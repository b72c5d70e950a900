package com.evtetra.common.di;

/**
 * Builds the component of one screen; the Application hands one out per component type.
 */
public interface SubcomponentBuilder<T> {

    T build();
}
