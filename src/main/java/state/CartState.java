package state;

/**
 * A cart as the app holds it once read from the web services: the value read, and whether the
 * services answered that they are down.
 */
public class CartState<T> {

    private final T value;
    private final boolean downtime;

    public CartState() {
        this(null, false);
    }

    public CartState(T value, boolean downtime) {
        this.value = value;
        this.downtime = downtime;
    }

    /** The value read. */
    public T b() {
        return value;
    }

    /** Whether the services answered that they are down. */
    public boolean c() {
        return downtime;
    }

    public T getCart() {
        return value;
    }

    public boolean isActive() {
        return downtime;
    }
}
