package jf;

/**
 * Caches the value returned by a delegate provider.
 */
public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * Marker for "not yet computed". It is a private object, so no delegate result, including
     * null, can ever equal it.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile javax.inject.Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(javax.inject.Provider<T> delegate) {
        this.provider = delegate;
    }

    /**
     * Returns the delegate unchanged when it already is a dagger.Lazy, so an existing wrapper is never
     * wrapped twice.
     */
    public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> lazy(P delegate) {
        if (delegate instanceof dagger.Lazy) {
            return (dagger.Lazy<T>) delegate;
        }
        return new DoubleCheck<>(dagger.internal.Preconditions.checkNotNull(delegate));
    }

    @SuppressWarnings("unchecked") // If given a DoubleCheck, it already has the requested type.
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P delegate) {
        dagger.internal.Preconditions.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return (javax.inject.Provider<T>) delegate;
        }
        return new DoubleCheck<>(delegate);
    }

    /**
     * Checks if the provider has been called recursively returning different values.
     *
     * @param currentInstance current instance, which may still be the uninitialized marker.
     * @param newInstance     new instance.
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // Throws only when a value was already stored and differs by identity. A recursive call
        // that yielded the same instance passes.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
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
        Object localValue = instance;
        if (localValue == UNINITIALIZED) {
            // Double-checked: instance is volatile, so the first read needs no lock. The second read
            // under the lock keeps two threads from both calling the delegate.
            synchronized (this) {
                localValue = instance;
                if (localValue == UNINITIALIZED) {
                    localValue = provider.get();
                    // Passes instance, not the marker. The lock is reentrant, so a recursive get() inside
                    // provider.get() may already have stored a value here.
                    instance = reentrantCheck(instance, localValue);
                    /* Null out reference to the delegate. It is no longer needed
                     * since instance will not equal the uninitialized marker any more.
                     */
                    provider = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T result = (T) localValue;
        return result;
    }
}
