/*
 * Supplies CheckoutRouter objects from one shared factory, creating a new no-argument router on
 * each get() or newInstance call.
 */
package app.checkout4;

import dagger.internal.Factory;

public final class CheckoutRouterFactory implements Factory<CheckoutRouter> {

    public static CheckoutRouterFactory getInstance() {
        return CheckoutRouterFactory.InstanceHolder.INSTANCE;
    }

    public static CheckoutRouter newInstance() {
        return new CheckoutRouter();
    }

    @Override
    public CheckoutRouter get() {
        return newInstance();
    }
    /**
     * holds static instance of {@link CheckoutRouterFactory} class.
     */
    private static final class InstanceHolder {
        /**
         * Built once by the JVM when the holder class is first used.
         */
        static final CheckoutRouterFactory INSTANCE = new CheckoutRouterFactory();
    }
}
