/*
 * Dagger factory for ProductTypeChecker, which needs no dependencies. One factory instance is
 * shared through a lazily loaded holder class, but every get() still constructs a new
 * ProductTypeChecker.
 */
package app.productdetail;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<ProductTypeChecker> {
    private static final class InstanceHolder {
        static final SingletonFactory instance = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static ProductTypeChecker newInstance() {
        return new ProductTypeChecker();
    }

    @Override
    public ProductTypeChecker get() {
        return newInstance();
    }
}
