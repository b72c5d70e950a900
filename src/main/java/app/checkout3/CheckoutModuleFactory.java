/*
 * Dagger Factory for CheckoutConfig with no dependencies; getInstance returns one shared factory
 * that the holder class creates on first access, and get() builds a new CheckoutConfig on each
 * call.
 */
package app.checkout3;

import dagger.internal.Factory;

public final class CheckoutModuleFactory implements Factory<CheckoutConfig> {
    public static CheckoutModuleFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static CheckoutConfig newInstance()  {
        return new CheckoutConfig();
    }

    @Override
    public CheckoutConfig get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        static final CheckoutModuleFactory INSTANCE = new CheckoutModuleFactory();
    }
}
