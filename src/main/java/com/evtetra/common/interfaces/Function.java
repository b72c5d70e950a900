package com.evtetra.common.interfaces;

/**
 * Turns one value into another.
 */
@FunctionalInterface
public interface Function<T, R> {
    R apply(T t);
}
