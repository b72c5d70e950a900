/*
 * Supplies a Tracker backed by a BranchPurchaseTracker: get() fetches one from the held provider
 * on every call and passes it to CommerceTrackersModule.providePurchaseTracker, which returns the
 * Tracker to inject.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.tracking.branch.BranchPurchaseTracker;

import tracking.Tracker;

public final class PurchaseTrackerFactory implements Factory<Tracker> {
    private final Provider<BranchPurchaseTracker> provider;

    private PurchaseTrackerFactory(Provider<BranchPurchaseTracker> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(BranchPurchaseTracker dependency) {
        // A null return from the module throws NullPointerException here.
        return Preconditions.checkNotNull(CommerceTrackersModule.providePurchaseTracker(dependency));
    }

    public static PurchaseTrackerFactory create(Provider<BranchPurchaseTracker> provider) {
        return new PurchaseTrackerFactory(provider);
    }
}
