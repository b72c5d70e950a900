package defaults;

public final class Defaults {

    /** What the result store holds before anything has been loaded. */
    public static final Object INITIAL_VALUE = "";

    private Defaults() {
    }
}
