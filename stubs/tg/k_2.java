// Stands in for Guava's com.google.common.base.Objects under the renamed name tg.k_2; hands on to it.
package tg;

import com.google.common.base.Objects;

public final class k_2 {
    private k_2() {
    }

    /** equal */
    public static boolean a(Object a, Object b) {
        return Objects.equal(a, b);
    }

    /** hashCode */
    public static int b(Object... objects) {
        return Objects.hashCode(objects);
    }
}
