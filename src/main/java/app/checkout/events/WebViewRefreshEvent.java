/*
 * An event holding one payload string, fixed when it is constructed.
 */
package app.checkout.events;

public final class WebViewRefreshEvent {
    public final String payload;

    public WebViewRefreshEvent(String payload) {
        this.payload = payload;
    }
}
