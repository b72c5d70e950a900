package live;

import tracking.Tracker;

/**
 * Tracks the live events as one area of the analytics component.
 */
public final class LiveTracker implements Tracker {
    private final LiveEvents events;

    public LiveTracker(LiveEvents events) {
        this.events = events;
    }
}
