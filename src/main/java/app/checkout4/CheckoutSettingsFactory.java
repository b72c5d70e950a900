/*
 * Builds CheckoutSettings from an id generator, a settings registry and a context. Every get()
 * call resolves all three providers kept by create and delegates to newInstance, so each call
 * yields a new CheckoutSettings.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import core.IdGenerator;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory -  provides instance of {@link CheckoutSettings}.
 */
public final class CheckoutSettingsFactory implements Factory<CheckoutSettings> {
    private final Provider<IdGenerator> cartProvider;
    private final Provider<SettingsRegistry> registryProvider;
    private final Provider<Context> contextProvider;

    private CheckoutSettingsFactory(
            Provider<IdGenerator> cartProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<Context> contextProvider) {
        this.cartProvider = cartProvider;
        this.registryProvider = registryProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The argument order is id generator, registry, context, the same order newInstance and the
     * CheckoutSettings constructor use. Because the types are distinct, swapping two arguments is
     * a compile error.
     */
    public static CheckoutSettingsFactory create(
            Provider<IdGenerator> cartProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<Context> contextProvider) {
        return new CheckoutSettingsFactory(cartProvider, registryProvider, contextProvider);
    }

    public static CheckoutSettings newInstance(IdGenerator cart, SettingsRegistry registry, Context context) {
        return new CheckoutSettings(cart, registry, context);
    }

    @Override
    public CheckoutSettings get() {
        return newInstance(cartProvider.get(), registryProvider.get(), contextProvider.get());
    }
}
