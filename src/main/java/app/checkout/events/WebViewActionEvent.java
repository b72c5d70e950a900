/*
 * An event holding one payload string, fixed when it is constructed.
 */
package app.checkout.events;

public final class WebViewActionEvent {
    public final String payload;

    public WebViewActionEvent(String payload) {
        this.payload = payload;
    }
}
