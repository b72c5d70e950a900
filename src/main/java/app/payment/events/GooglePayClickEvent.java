/*
 * An immutable value holding one payload string, fixed when it is constructed.
 */
package app.payment.events;

public final class GooglePayClickEvent {
    public final String payload;

    public GooglePayClickEvent(String payload) {
        this.payload = payload;
    }
}
