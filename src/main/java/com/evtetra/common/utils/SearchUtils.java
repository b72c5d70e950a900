package com.evtetra.common.utils;

import com.evtetra.common.interfaces.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Searches over collections with a {@link Predicate}.
 */
public final class SearchUtils {

    private SearchUtils() {
    }

    /** The first element, in iteration order, that the predicate accepts, else defaultValue. */
    public static <T> T findFirst(Predicate<T> predicate, Collection<T> collection, T defaultValue) {
        for (T item : collection) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return defaultValue;
    }

    public static <T> Optional<T> findFirst(Predicate<T> predicate, Collection<T> collection) {
        return Optional.ofNullable(findFirst(predicate, collection, null));
    }

    /** A new list of the elements, in order, that the predicate accepts. */
    public static <T> List<T> filter(Predicate<T> predicate, Collection<T> collection) {
        List<T> result = new ArrayList<>();
        for (T item : collection) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Whether index is the first position of a non-empty list (the option selected by default). */
    public static <T> boolean d(List<T> list, int index) {
        return !list.isEmpty() && index == 0;
    }
}
