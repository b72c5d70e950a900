package email;

import tracking.Tracker;

/**
 * Tracks the email events as one area of the analytics component.
 */
public final class EmailTracker implements Tracker {
    private final EmailEvents events;

    public EmailTracker(EmailEvents events) {
        this.events = events;
    }
}
