/*
 * Dagger factory that builds a CheckoutStorage from a Storage of CheckoutBO, a Fragment, a
 * DialogBuilderFactory and an EventTracker. create captures one provider per dependency. get()
 * asks each provider for a value and forwards all four to newInstance, which only calls the
 * CheckoutStorage constructor. Callers that already hold the instances can therefore skip the
 * providers and call newInstance directly.
 */
package app.productdetail;

import androidx.fragment.app.Fragment;

import app.events.EventTracker;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

import app.dialogs.DialogBuilderFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutStorageFactory implements Factory<CheckoutStorage> {
    /**
     * The type argument in Storage<CheckoutBO> is part of the Dagger binding key, so the component
     * must bind a storage for exactly this element type.
     */
    private final Provider<Storage<CheckoutBO>> storageProvider;
    private final Provider<Fragment> activityProvider;
    /**
     * serviceProvider carries the DialogBuilderFactory that is passed on as builderFactory.
     */
    private final Provider<DialogBuilderFactory> serviceProvider;
    private final Provider<EventTracker> eventProvider;

    private CheckoutStorageFactory(Provider<Storage<CheckoutBO>> storageProvider, Provider<Fragment> activityProvider,
                                   Provider<DialogBuilderFactory> serviceProvider, Provider<EventTracker> eventProvider) {
        this.storageProvider = storageProvider;
        this.activityProvider = activityProvider;
        this.serviceProvider = serviceProvider;
        this.eventProvider = eventProvider;
    }

    public static CheckoutStorageFactory create(Provider<Storage<CheckoutBO>> storageProvider,
                                                Provider<Fragment> activityProvider,
                                                Provider<DialogBuilderFactory> serviceProvider,
                                                Provider<EventTracker> eventProvider) {
        return new CheckoutStorageFactory(storageProvider, activityProvider, serviceProvider, eventProvider);
    }

    public static CheckoutStorage newInstance(Storage<CheckoutBO> storage, Fragment fragment,
                                              DialogBuilderFactory builderFactory, EventTracker eventTracker) {
        return new CheckoutStorage(storage, fragment, builderFactory, eventTracker);
    }

    @Override
    public CheckoutStorage get() {
        return newInstance(storageProvider.get(), activityProvider.get(), serviceProvider.get(),
                eventProvider.get());
    }
}
