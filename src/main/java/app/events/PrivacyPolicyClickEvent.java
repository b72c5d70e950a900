/*
 * An event object holding a click's tracking string, set once.
 */
package app.events;

public final class PrivacyPolicyClickEvent {
    public final String trackingData;

    public PrivacyPolicyClickEvent(String trackingData) {
        this.trackingData = trackingData;
    }
}
