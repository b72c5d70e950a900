/*
 * Dagger factory for a String taken from ConfigStringHolder; a null value makes Dagger's provides
 * null check throw. One shared instance lives in a lazily loaded nested holder class.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
    @Override
    public String get() {
        return provideString();
    }

    public static String provideString() {
        return Preconditions.checkNotNullFromProvides(ConfigStringHolder.provideString());
    }

    public static StringProvider getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static final StringProvider instance = new StringProvider();
    }
}
