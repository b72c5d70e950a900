package chat;

import tracking.Tracker;

/**
 * Tracks the chat events as one area of the analytics component.
 */
public final class ChatTracker implements Tracker {
    private final ChatEvents events;

    public ChatTracker(ChatEvents events) {
        this.events = events;
    }
}
