package app.config;

import br0.e_2;
import br0.i_2;

public final class StringProvider implements e_2<String> {
    @Override
    public String get() {
        return provideString();
    }

    public static String provideString() {
        return i_2.d(ConfigStringHolder.provideString());
    }

    public static StringProvider getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The same lazy holder pattern applies: one instance, built on the first getInstance call and
     * made thread-safe by class initialization.
     */
    private static final class SingletonHolder {
        static final StringProvider instance = new StringProvider();
    }
}
