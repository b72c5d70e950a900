package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import br0.e_2;
import br0.j_2;
import core.IdGenerator;

/**
 * Factory -  provides instance of {@link CheckoutSettings}.
 */
public final class CheckoutSettingsFactory implements e_2<CheckoutSettings> {
    private final j_2<IdGenerator> cartProvider;
    private final j_2<SettingsRegistry> registryProvider;
    private final j_2<Context> contextProvider;

    private CheckoutSettingsFactory(
            j_2<IdGenerator> cartProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<Context> contextProvider) {
        this.cartProvider = cartProvider;
        this.registryProvider = registryProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Keeps the three sources; none is read until get().
     */
    public static CheckoutSettingsFactory create(
            j_2<IdGenerator> cartProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<Context> contextProvider) {
        return new CheckoutSettingsFactory(cartProvider, registryProvider, contextProvider);
    }

    public static CheckoutSettings newInstance(IdGenerator cart, SettingsRegistry registry, Context context) {
        return new CheckoutSettings(cart, registry, context);
    }

    /**
     * Each call resolves all three sources and builds a new CheckoutSettings.
     */
    @Override
    public CheckoutSettings get() {
        return newInstance(cartProvider.get(), registryProvider.get(), contextProvider.get());
    }
}
