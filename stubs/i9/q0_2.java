// Stands in for Apollo's com.apollographql.apollo.api.Optional under the renamed name i9.q0_2; its companion
// hands on to the real Optional.
package i9;

import com.apollographql.apollo.api.Optional;

public final class q0_2 {
    /** Optional.Companion */
    public static final Companion a = new Companion();

    private q0_2() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** present */
        public <V> Optional<V> b(V value) {
            return Optional.Companion.present(value);
        }
    }
}
