/*
 * Gives the SubcomponentBuilder for a component class; callers build that component from it.
 */
package com.evtetra.common.di;

public interface SubcomponentBuilderProvider {

    SubcomponentBuilder getSubcomponentBuilder(Class<?> clazz);
}
