/*
 * Dagger factory that builds a CheckoutScreen from a Fragment, a SettingsRegistry, a
 * NetworkHostsProvider, a GlobalHttpExceptionHandler, an EventTracker and PdpArguments. create
 * keeps the six providers. Each get() draws one value from every provider and passes them to
 * newInstance, which forwards them unchanged to the CheckoutScreen constructor. The Fragment also
 * comes through a provider, so the screen receives whichever fragment that provider returns at the
 * moment get() runs.
 */
package app.productdetail;

import androidx.fragment.app.Fragment;

import app.events.EventTracker;
import app.http.GlobalHttpExceptionHandler;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.network.NetworkHostsProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutScreenFactory implements Factory<CheckoutScreen> {
    private final Provider<Fragment> activityProvider;
    private final Provider<SettingsRegistry> settingsRegistryProvider;
    private final Provider<NetworkHostsProvider> hostsProvider;
    /**
     * analyticsProvider yields the GlobalHttpExceptionHandler that newInstance receives as logger,
     * and configProvider yields the EventTracker it receives as config. These names differ from
     * the types, so match by type when rewiring.
     */
    private final Provider<GlobalHttpExceptionHandler> analyticsProvider;
    private final Provider<EventTracker> configProvider;
    private final Provider<PdpArguments> dependencyProvider;

    private CheckoutScreenFactory(Provider<Fragment> activityProvider, Provider<SettingsRegistry> settingsRegistryProvider,
                                  Provider<NetworkHostsProvider> hostsProvider, Provider<GlobalHttpExceptionHandler> analyticsProvider,
                                  Provider<EventTracker> configProvider, Provider<PdpArguments> dependencyProvider) {
        this.activityProvider = activityProvider;
        this.settingsRegistryProvider = settingsRegistryProvider;
        this.hostsProvider = hostsProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static CheckoutScreenFactory create(Provider<Fragment> activityProvider,
                                               Provider<SettingsRegistry> settingsRegistryProvider, Provider<NetworkHostsProvider> hostsProvider,
                                               Provider<GlobalHttpExceptionHandler> analyticsProvider, Provider<EventTracker> configProvider,
                                               Provider<PdpArguments> dependencyProvider) {
        return new CheckoutScreenFactory(activityProvider, settingsRegistryProvider, hostsProvider, analyticsProvider,
                configProvider, dependencyProvider);
    }

    public static CheckoutScreen newInstance(Fragment fragment, SettingsRegistry settingsRegistry,
                                             NetworkHostsProvider hostsProvider, GlobalHttpExceptionHandler logger,
                                             EventTracker config, PdpArguments dependency) {
        return new CheckoutScreen(fragment, settingsRegistry, hostsProvider, logger, config, dependency);
    }

    @Override
    public CheckoutScreen get() {
        // The argument order follows the constructor exactly. Every parameter type is distinct, so
        // a misplaced value is a compile error rather than a silent miswiring.
        return newInstance(activityProvider.get(), settingsRegistryProvider.get(), hostsProvider.get(),
                analyticsProvider.get(), configProvider.get(), dependencyProvider.get());
    }
}
