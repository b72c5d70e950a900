package stores;

/**
 * The store analytics events.
 */
public interface StoreEvents {
}
