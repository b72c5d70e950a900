/*
 * Pairs two values in public final fields; the private constructor leaves of() as the only way to
 * build one.
 */
package app.util.pool;

/**
 * Two values handed on together.
 */
public final class Tuple<A, B> {
    public final A first;
    public final B second;

    private Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Tuple<A, B> of(A first, B second) {
        return new Tuple<>(first, second);
    }
}
