/*
 * Lets a subscriber request a number of items or cancel.
 */
package reactive;

public interface Subscription {
    void request(long count);

    void cancel();
}
