/*
 * Dagger factory for NoOpSubscription. instance() returns one shared factory, created on first
 * access through the holder-class idiom, while create() and get() build a new subscription on
 * every call.
 */
package app.subscriptions;

import dagger.internal.Factory;

/**
 * No-op subscription provider.
 */
public final class NoOpSubscriptionProvider implements Factory<NoOpSubscription> {
  public static NoOpSubscriptionProvider instance() {
    return NoOpSubscriptionProvider.SingletonHolder.instance;
  }

  public static NoOpSubscription create() {
    return new NoOpSubscription();
  }

  @Override
  public NoOpSubscription get() {
    return create();
  }

  private static final class SingletonHolder {
    static final NoOpSubscriptionProvider instance = new NoOpSubscriptionProvider();
  }
}
