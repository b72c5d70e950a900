package com.evtetra.common.interfaces;

/**
 * Takes a value and acts on it.
 */
public interface Consumer<T> {

    void accept(T value);
}
