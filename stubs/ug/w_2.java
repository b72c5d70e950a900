// Stands in for Guava's com.google.common.collect.ImmutableSet factory under the renamed name ug.w_2; hands on to it.
package ug;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class w_2 {
    private w_2() {
    }

    /** ImmutableSet.of(element) */
    public static <E> Set<E> y(E element) {
        return ImmutableSet.of(element);
    }
}
