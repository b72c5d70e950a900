package etag;

/**
 * Keeps the ETag of the cart last read, for the calls that change it.
 */
public class EtagStore {
}
