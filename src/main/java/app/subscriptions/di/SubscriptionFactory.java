/*
 * Dagger factory that gives a new ScheduledSubscription on each get(), built around a Scheduler
 * resolved from the provider at that moment; newInstance builds one from a Scheduler the caller
 * already holds.
 */
package app.subscriptions.di;

import core.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionFactory implements Factory<ScheduledSubscription> {
  private final Provider<Scheduler> provider;

  private SubscriptionFactory(Provider<Scheduler> provider) {
    this.provider = provider;
  }

  public static SubscriptionFactory create(
      Provider<Scheduler> provider) {
    return new SubscriptionFactory(provider);
  }

  public static ScheduledSubscription newInstance(Scheduler scheduler) {
    return new ScheduledSubscription(scheduler);
  }

  @Override
  public ScheduledSubscription get() {
    return newInstance(provider.get());
  }
}
