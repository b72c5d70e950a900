/*
 * Supplies CheckoutHelper objects through one shared factory; both get() and newInstance build a
 * new no-argument CheckoutHelper on every call.
 */
package app.checkout4;

import dagger.internal.Factory;

public final class CheckoutHelperFactory implements Factory<CheckoutHelper> {

    public static CheckoutHelperFactory getInstance() {
        return CheckoutHelperFactory.InstanceHolder.INSTANCE;
    }

    /**
     * Provides CheckoutHelper instance.
     *
     */
    public static CheckoutHelper newInstance() {
        return new CheckoutHelper();
    }

    @Override
    public CheckoutHelper get() {
        return newInstance();
    }
    /**
     * holds static instance of {@link CheckoutHelperFactory} class.
     */
    private static final class InstanceHolder {
        /**
         * The JVM creates this once, when getInstance first touches the holder class.
         */
        static final CheckoutHelperFactory INSTANCE = new CheckoutHelperFactory();
    }
}
