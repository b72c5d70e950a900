// Stands in for Dagger's dagger.internal.InstanceFactory under the renamed name br0.f_2; hands on to it.
package br0;

import dagger.internal.InstanceFactory;

public final class f_2<T> implements e_2<T> {
    private final dagger.internal.Factory<T> factory;

    private f_2(dagger.internal.Factory<T> factory) {
        this.factory = factory;
    }

    /** InstanceFactory.create */
    public static <T> e_2<T> a(T instance) {
        return new f_2<>(InstanceFactory.create(instance));
    }

    @Override
    public T get() {
        return factory.get();
    }
}
