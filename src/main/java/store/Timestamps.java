/*
 * Reads the current wall-clock time in milliseconds through Timestamps.Source.now().
 */
package store;

public final class Timestamps {

    private Timestamps() {
    }

    public static final class Source {

        private Source() {
        }

        public static long now() {
            return System.currentTimeMillis();
        }
    }
}
