package defaults;

/**
 * The state that matches any other.
 */
public final class AnyState {

    public static final AnyState INSTANCE = new AnyState();

    private AnyState() {
    }
}
