/*
 * Exposes a GatewayImpl as ServiceGateway through RecyclerViewBindings.asGateway; get() takes the
 * implementation from its provider on each call.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gateway.ServiceGateway;
import remote.GatewayImpl;

public final class ServiceProvider implements Factory<ServiceGateway> {
    /**
     * Read only in get(), so constructing the factory does not create a GatewayImpl.
     */
    private final Provider<GatewayImpl> sourceProvider;

    private ServiceProvider(Provider<GatewayImpl> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ServiceProvider create(Provider<GatewayImpl> sourceProvider) {
        return new ServiceProvider(sourceProvider);
    }

    public static ServiceGateway provide(GatewayImpl source) {
        // A null from asGateway makes checkNotNullFromProvides throw, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(RecyclerViewBindings.asGateway(source));
    }

    @Override
    public ServiceGateway get() {
        return provide(sourceProvider.get());
    }
}
