// Stands in for Dagger's dagger.internal.Preconditions under the renamed name br0.i_2; hands on to it.
package br0;

public final class i_2 {
    private i_2() {
    }

    /** checkNotNullFromProvides */
    public static <T> T d(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
