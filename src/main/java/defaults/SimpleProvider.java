package defaults;

/**
 * The provider used when no other is given.
 */
public final class SimpleProvider {

    public static final SimpleProvider INSTANCE = new SimpleProvider();

    private SimpleProvider() {
    }
}
