package app.productdetail;

import androidx.fragment.app.t_2;

import br0.e_2;
import br0.j_2;

import app.events.EventTracker;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

import app.dialogs.DialogBuilderFactory;

public final class CheckoutStorageFactory implements e_2<CheckoutStorage> {
    private final j_2<Storage<CheckoutBO>> storageProvider;
    private final j_2<t_2> activityProvider;
    private final j_2<DialogBuilderFactory> serviceProvider;
    private final j_2<EventTracker> eventProvider;

    private CheckoutStorageFactory(j_2<Storage<CheckoutBO>> storageProvider, j_2<t_2> activityProvider,
                                   j_2<DialogBuilderFactory> serviceProvider, j_2<EventTracker> eventProvider) {
        this.storageProvider = storageProvider;
        this.activityProvider = activityProvider;
        this.serviceProvider = serviceProvider;
        this.eventProvider = eventProvider;
    }

    public static CheckoutStorageFactory create(j_2<Storage<CheckoutBO>> storageProvider,
                                                j_2<t_2> activityProvider,
                                                j_2<DialogBuilderFactory> serviceProvider,
                                                j_2<EventTracker> eventProvider) {
        return new CheckoutStorageFactory(storageProvider, activityProvider, serviceProvider, eventProvider);
    }

    public static CheckoutStorage newInstance(Storage<CheckoutBO> storage, t_2 fragment,
                                              DialogBuilderFactory builderFactory, EventTracker eventTracker) {
        return new CheckoutStorage(storage, fragment, builderFactory, eventTracker);
    }

    @Override
    public CheckoutStorage get() {
        return newInstance(storageProvider.get(), activityProvider.get(), serviceProvider.get(),
                eventProvider.get());
    }
}
