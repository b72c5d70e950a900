package live;

/**
 * The live analytics events.
 */
public interface LiveEvents {
}
