/*
 * Immutable event made only through request or cancel, which set refundRequested to true or false.
 * The constructor is private.
 */
package events;

public final class WaitlistRefundEvents {
    public final boolean refundRequested;

    private WaitlistRefundEvents(boolean refundRequested) {
        this.refundRequested = refundRequested;
    }

    public static WaitlistRefundEvents request() {
        return new WaitlistRefundEvents(true);
    }

    public static WaitlistRefundEvents cancel() {
        return new WaitlistRefundEvents(false);
    }
}
