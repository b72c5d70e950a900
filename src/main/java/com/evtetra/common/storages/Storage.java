package com.evtetra.common.storages;

/**
 * Holds one stored value; get gives null when nothing is stored.
 */
public interface Storage<T> {

    T get();
}
