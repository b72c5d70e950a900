package remote;

/**
 * A remote service the app reads its T from.
 */
public interface DataService<T> {
}
