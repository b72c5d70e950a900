/*
 * Immutable event pairing a switch id with a url, both set once.
 */
package events;

public final class LinkClickEvent {
    public final String switchId;
    public final String url;

    public LinkClickEvent(String switchId, String url) {
        this.switchId = switchId;
        this.url = url;
    }
}
