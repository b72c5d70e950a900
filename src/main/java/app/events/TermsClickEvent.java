/*
 * Carries a terms click's tracking string in a final field.
 */
package app.events;

public final class TermsClickEvent {
    public final String trackingData;

    public TermsClickEvent(String trackingData) {
        this.trackingData = trackingData;
    }
}
