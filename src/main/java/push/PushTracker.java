package push;

import tracking.Tracker;

/**
 * Tracks the push events as one area of the analytics component.
 */
public final class PushTracker implements Tracker {
    private final PushEvents events;

    public PushTracker(PushEvents events) {
        this.events = events;
    }
}
