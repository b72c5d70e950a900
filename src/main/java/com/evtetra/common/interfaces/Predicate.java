package com.evtetra.common.interfaces;

/**
 * A yes/no test of one value.
 */
@FunctionalInterface
public interface Predicate<T> {
    boolean test(T t);
}
