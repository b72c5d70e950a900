package com.evtetra.common.storages;

/**
 * Holds one stored value; get gives null when nothing is stored.
 */
public interface Storage<T> {

    T get();

    /** Stores item in place of the held value; a read-only storage refuses. */
    default void put(T item) {
        throw new UnsupportedOperationException("read-only storage");
    }

    /** Drops the held value; a read-only storage refuses. */
    default void reset() {
        throw new UnsupportedOperationException("read-only storage");
    }
}
