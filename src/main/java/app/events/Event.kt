package app.events

/**
 * An event that an EventHandler handles or consumes.
 */
interface Event
