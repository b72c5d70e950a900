package app.subscriptions.di;

import br0.e_2;
import br0.j_2;

import core.Scheduler;

public final class SubscriptionFactory implements e_2<ScheduledSubscription> {
  private final j_2<Scheduler> provider;

  private SubscriptionFactory(j_2<Scheduler> provider) {
    this.provider = provider;
  }

  public static SubscriptionFactory create(
      j_2<Scheduler> provider) {
    return new SubscriptionFactory(provider);
  }

  public static ScheduledSubscription newInstance(Scheduler scheduler) {
    return new ScheduledSubscription(scheduler);
  }

  @Override
  public ScheduledSubscription get() {
    // Each call asks the provider for a scheduler and builds a new subscription. Nothing is cached
    // here.
    return newInstance(provider.get());
  }
}
