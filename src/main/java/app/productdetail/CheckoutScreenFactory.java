package app.productdetail;

import androidx.fragment.app.t_2;

import br0.e_2;
import br0.j_2;

import app.events.EventTracker;
import app.http.GlobalHttpExceptionHandler;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.network.NetworkHostsProvider;

public final class CheckoutScreenFactory implements e_2<CheckoutScreen> {
    private final j_2<t_2> activityProvider;
    private final j_2<SettingsRegistry> settingsRegistryProvider;
    private final j_2<NetworkHostsProvider> hostsProvider;
    private final j_2<GlobalHttpExceptionHandler> analyticsProvider;
    private final j_2<EventTracker> configProvider;
    private final j_2<PdpArguments> dependencyProvider;

    private CheckoutScreenFactory(j_2<t_2> activityProvider, j_2<SettingsRegistry> settingsRegistryProvider,
                                  j_2<NetworkHostsProvider> hostsProvider, j_2<GlobalHttpExceptionHandler> analyticsProvider,
                                  j_2<EventTracker> configProvider, j_2<PdpArguments> dependencyProvider) {
        this.activityProvider = activityProvider;
        this.settingsRegistryProvider = settingsRegistryProvider;
        this.hostsProvider = hostsProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static CheckoutScreenFactory create(j_2<t_2> activityProvider,
                                               j_2<SettingsRegistry> settingsRegistryProvider, j_2<NetworkHostsProvider> hostsProvider,
                                               j_2<GlobalHttpExceptionHandler> analyticsProvider, j_2<EventTracker> configProvider,
                                               j_2<PdpArguments> dependencyProvider) {
        return new CheckoutScreenFactory(activityProvider, settingsRegistryProvider, hostsProvider, analyticsProvider,
                configProvider, dependencyProvider);
    }

    public static CheckoutScreen newInstance(t_2 fragment, SettingsRegistry settingsRegistry,
                                             NetworkHostsProvider hostsProvider, GlobalHttpExceptionHandler logger,
                                             EventTracker config, PdpArguments dependency) {
        return new CheckoutScreen(fragment, settingsRegistry, hostsProvider, logger, config, dependency);
    }

    @Override
    public CheckoutScreen get() {
        return newInstance(activityProvider.get(), settingsRegistryProvider.get(), hostsProvider.get(),
                analyticsProvider.get(), configProvider.get(), dependencyProvider.get());
    }
}
