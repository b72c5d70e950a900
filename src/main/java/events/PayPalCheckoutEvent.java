/*
 * Immutable event carrying the id of one button as a string.
 */
package events;

public final class PayPalCheckoutEvent {
    public final String buttonId;

    public PayPalCheckoutEvent(String buttonId) {
        this.buttonId = buttonId;
    }
}
