/*
 * Dagger factory for SingletonProvider, which has no dependencies. The factory itself is a lazily
 * created single instance held by a nested class, while get() and newInstance build a new
 * SingletonProvider on each call.
 */
package app.singleton.factory;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<SingletonProvider> {
    private static final class InstanceHolder {
        static final SingletonProviderFactory instance = new SingletonProviderFactory();
    }

    public static SingletonProviderFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static SingletonProvider newInstance() {
        return new SingletonProvider();
    }

    @Override
    public SingletonProvider get() {
        return newInstance();
    }
}
