package eventtracking;

/**
 * Maps event data for the EventTrackingHandler.
 */
public final class EventTrackingMapper {
}
