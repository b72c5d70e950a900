package app.singleton.factory;

import br0.e_2;

public final class SingletonProviderFactory implements e_2<SingletonProvider> {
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
