/*
 * Returns a new ProvidedInstance on every get through one shared factory object. The holder class
 * creates that object on the first getInstance call, under JVM class-initialization locking.
 */
package app.di.instance;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<ProvidedInstance> {

    private static final class SingletonHolder {
        static final SingletonFactory instance = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static ProvidedInstance newInstance() {
        return new ProvidedInstance();
    }

    @Override
    public ProvidedInstance get() {
        return newInstance();
    }
}
