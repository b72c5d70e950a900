/*
 * Event with no data; create returns a new instance on each call.
 */
package events;

public final class CreditPaymentEvents {

    public static CreditPaymentEvents create() {
        return new CreditPaymentEvents();
    }
}
