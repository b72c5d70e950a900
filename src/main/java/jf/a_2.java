package jf;

/**
 * Caches the value returned by a delegate provider.
 */
public final class a_2<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * Marker for "not yet computed". It is a private object, so no delegate result, including
     * null, can ever equal it.
     */
    private static final Object c = new Object();

    private volatile javax.inject.Provider<T> a;
    private volatile Object b = c;

    private a_2(javax.inject.Provider<T> delegate) {
        this.a = delegate;
    }

    /**
     * Returns the delegate unchanged when it already is a dagger.Lazy, so an existing wrapper is never
     * wrapped twice.
     */
    public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> a(P delegate) {
        if (delegate instanceof dagger.Lazy) {
            return (dagger.Lazy<T>) delegate;
        }
        return new a_2<>(dagger.internal.Preconditions.checkNotNull(delegate));
    }

    @SuppressWarnings("unchecked") // If given an a_2, it already has the requested type.
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> b(P delegate) {
        dagger.internal.Preconditions.checkNotNull(delegate);
        if (delegate instanceof a_2) {
            return (javax.inject.Provider<T>) delegate;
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
