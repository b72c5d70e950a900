// Stands in for Dagger's dagger.internal.Preconditions under the renamed name jf.d_2; hands on to it.
package jf;

public final class d_2 {
    private d_2() {
    }

    /** checkNotNull */
    public static <T> T b(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }
}
