package app.subscriptions.di;

import core.Scheduler;

/**
 * The subscription that SubscriptionFactory builds over its scheduler.
 */
public class ScheduledSubscription {

    private final Scheduler scheduler;

    public ScheduledSubscription(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
