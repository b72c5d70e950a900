package state;

/**
 * A cart as the app holds it once read from the web services.
 */
public class CartState<T> {
}
