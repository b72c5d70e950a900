package app.preferences;

import br0.e_2;
import br0.i_2;

import java.util.Set;

public final class StringSetProvider implements e_2<Set<String>> {
    @Override
    public Set<String> get() {
        return provideStringSet();
    }

    public static StringSetProvider getInstance() {
        // The holder class defers creation until getInstance first runs; class initialization
        // builds it once, even across threads.
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static final StringSetProvider instance = new StringSetProvider();
    }

    public static Set<String> provideStringSet() {
        return i_2.d(PreferenceHolder.INSTANCE.provideStringSet());
    }
}
