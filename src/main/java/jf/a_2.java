package jf;

/**
 * Caches the value returned by a delegate provider.
 */
public final class a_2<T> implements uu0.a_2<T>, hf.a_2<T> {

    /**
     * Marker for "not yet computed". It is a private object, so no delegate result, including
     * null, can ever equal it.
     */
    private static final Object c = new Object();

    private volatile uu0.a_2<T> a;
    private volatile Object b = c;

    private a_2(uu0.a_2<T> delegate) {
        this.a = delegate;
    }

    /**
     * Returns the delegate unchanged when it already is an hf.a_2, so an existing wrapper is never
     * wrapped twice.
     */
    public static <P extends uu0.a_2<T>, T> hf.a_2<T> a(P delegate) {
        if (delegate instanceof hf.a_2) {
            return (hf.a_2<T>) delegate;
        }
        return new a_2<>(d_2.b(delegate));
    }

    @SuppressWarnings("unchecked") // If given an a_2, it already has the requested type.
    public static <P extends uu0.a_2<T>, T> uu0.a_2<T> b(P delegate) {
        d_2.b(delegate);
        if (delegate instanceof a_2) {
            return (uu0.a_2<T>) delegate;
        }
        return new a_2<>(delegate);
    }

    /**
     * Checks if the provider has been called recursively returning different values.
     *
     * @param currentInstance current instance, which may still be the uninitialized marker.
     * @param newInstance     new instance.
     */
    public static Object c(Object currentInstance, Object newInstance) {
        // Throws only when a value was already stored and differs by identity. A recursive call
        // that yielded the same instance passes.
        if (currentInstance != c && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + "."
                            + " This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public T get() {
        Object localValue = b;
        if (localValue == c) {
            // Double-checked: b is volatile, so the first read needs no lock. The second read
            // under the lock keeps two threads from both calling the delegate.
            synchronized (this) {
                localValue = b;
                if (localValue == c) {
                    localValue = a.get();
                    // Passes b, not the marker. The lock is reentrant, so a recursive get() inside
                    // a.get() may already have stored a value here.
                    b = c(b, localValue);
                    /* Null out reference to the delegate. It is no longer needed
                     * since b will not equal the uninitialized marker any more.
                     */
                    a = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T result = (T) localValue;
        return result;
    }
}
