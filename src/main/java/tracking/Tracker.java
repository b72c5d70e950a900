package tracking;

/**
 * One area's analytics tracker, as the analytics component keys it by {@link com.evtetra.analytics.TrackerType}.
 */
public interface Tracker {
}
