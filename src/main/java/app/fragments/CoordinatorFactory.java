package app.fragments;

import androidx.fragment.app.t_2;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpArguments;
import app.productdetail.PdpNavigator2;

import dialog.DialogBuilderFactory;

import network.NetworkClient;

/**
 * Builds a new ProductDetailWishlistDialog on every get(), resolving all six providers each time;
 * nothing is cached.
 */
public final class CoordinatorFactory implements br0.e_2<ProductDetailWishlistDialog> {
    private final br0.j_2<t_2> fragmentProvider;
    /**
     * navProvider supplies PdpArguments, authProvider the NetworkClient, serviceProvider the
     * DialogBuilderFactory, tracker the AnalyticsUtilsWrapper and configProvider the
     * PdpNavigator2.
     */
    private final br0.j_2<PdpArguments> navProvider;
    private final br0.j_2<NetworkClient> authProvider;
    private final br0.j_2<DialogBuilderFactory> serviceProvider;
    private final br0.j_2<AnalyticsUtilsWrapper> tracker;
    private final br0.j_2<PdpNavigator2> configProvider;

    private CoordinatorFactory(br0.j_2<t_2> fragmentProvider, br0.j_2<PdpArguments> argumentsProvider, br0.j_2<NetworkClient> networkClientProvider, br0.j_2<DialogBuilderFactory> dialogBuilderFactoryProvider, br0.j_2<AnalyticsUtilsWrapper> analyticsProvider, br0.j_2<PdpNavigator2> navigatorProvider) {
        this.fragmentProvider = fragmentProvider;
        this.navProvider = argumentsProvider;
        this.authProvider = networkClientProvider;
        this.serviceProvider = dialogBuilderFactoryProvider;
        this.tracker = analyticsProvider;
        this.configProvider = navigatorProvider;
    }

    public static CoordinatorFactory create(br0.j_2<t_2> fragmentProvider, br0.j_2<PdpArguments> argumentsProvider, br0.j_2<NetworkClient> networkClientProvider, br0.j_2<DialogBuilderFactory> dialogBuilderFactoryProvider, br0.j_2<AnalyticsUtilsWrapper> analyticsProvider, br0.j_2<PdpNavigator2> navigatorProvider) {
        return new CoordinatorFactory(fragmentProvider, argumentsProvider, networkClientProvider, dialogBuilderFactoryProvider, analyticsProvider, navigatorProvider);
    }

    /**
     * Static path for callers already holding all six values; it bypasses the providers entirely.
     */
    public static ProductDetailWishlistDialog provideCoordinator(t_2 fragment, PdpArguments pdpArguments, NetworkClient networkClient, DialogBuilderFactory dialogBuilderFactory, AnalyticsUtilsWrapper analyticsUtilsWrapper, PdpNavigator2 pdpNavigator) {
        return new ProductDetailWishlistDialog(fragment.requireActivity(), pdpArguments, networkClient, dialogBuilderFactory, analyticsUtilsWrapper, pdpNavigator);
    }

    @Override
    public ProductDetailWishlistDialog get() {
        // Providers are queried left to right, in the same order as the
        // ProductDetailWishlistDialog constructor parameters.
        return provideCoordinator(this.fragmentProvider.get(), this.navProvider.get(), this.authProvider.get(), this.serviceProvider.get(), this.tracker.get(), this.configProvider.get());
    }
}
