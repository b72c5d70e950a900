/*
 * An event carrying a submit payload string, built only through create(), which wraps the private
 * constructor.
 */
package app.checkout.events;

public final class SubmitClickEvent {
    public final String payload;

    private SubmitClickEvent(String payload) {
        this.payload = payload;
    }

    public static SubmitClickEvent create(String payload) {
        return new SubmitClickEvent(payload);
    }
}
