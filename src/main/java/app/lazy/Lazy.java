package app.lazy;

/**
 * Hands out a value when it is asked for, not before.
 */
@FunctionalInterface
public interface Lazy<T> {
    T get();
}
