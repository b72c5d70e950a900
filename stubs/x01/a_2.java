// Stands in for Timber (timber.log.Timber) under the renamed name x01.a_2; every call goes to Timber.
package x01;

import timber.log.Timber;

public final class a_2 {
    /** The companion (Timber.Forest) as the Kotlin callers reach it. */
    public static final Forest a = new Forest();

    private a_2() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void g(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** plant */
    public static void l(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static final class Forest {
        private Forest() {
        }

        public void a(String message, Object... args) {
            Timber.d(message, args);
        }

        public void d(String message, Object... args) {
            Timber.e(message, args);
        }

        public void f(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }

        public void r(String message, Object... args) {
            Timber.w(message, args);
        }

        public void t(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }
    }
}
