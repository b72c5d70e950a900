/*
 * A single shared Factory whose get returns a new PriceParser on every call, through
 * createInstance. The holder class creates that one InstanceProvider only when getInstance first
 * runs.
 */
package app.pricing.parse;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory<PriceParser> {

    @Override
    public PriceParser get() {
        return createInstance();
    }

    private static class SingletonHolder {
        static final InstanceProvider instance = new InstanceProvider();
    }

    public static InstanceProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static PriceParser createInstance() {
        return new PriceParser();
    }
}
