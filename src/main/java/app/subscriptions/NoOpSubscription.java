/*
 * Subscription whose four methods all do nothing, so a Disposable passed to add is neither kept
 * nor disposed.
 */
package app.subscriptions;

import reactive.Disposable;

public class NoOpSubscription implements Subscription {
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void add(Disposable disposable) {

    }

    @Override
    public void unsubscribe() {

    }
}
