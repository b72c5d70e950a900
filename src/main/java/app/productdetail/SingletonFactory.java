package app.productdetail;

import br0.e_2;

public final class SingletonFactory implements e_2<ProductTypeChecker> {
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
