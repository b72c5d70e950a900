/*
 * Contract with start, stop and unsubscribe calls plus add(Disposable); NoOpSubscription
 * implements every call as empty.
 */
package app.subscriptions;

import reactive.Disposable;

public interface Subscription {

    void start();

    void stop();

    void add(Disposable disposable);

    void unsubscribe();

}
