package stores;

import tracking.Tracker;

/**
 * Tracks the store events as one area of the analytics component.
 */
public final class StoreTracker implements Tracker {
    private final StoreEvents events;

    public StoreTracker(StoreEvents events) {
        this.events = events;
    }
}
