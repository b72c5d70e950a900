package tracking;

/**
 * The app's tracking service.
 */
public interface TrackingService {
}
