/*
 * Assembles a ProductDetailWishlistDialog from a Fragment's host activity plus PdpArguments, a
 * NetworkClient, a DialogBuilderFactory, an AnalyticsUtilsWrapper and a PdpNavigator2. get()
 * resolves all six providers and delegates to the static provideCoordinator. That method builds a
 * new dialog on each call, with no null check on the result.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.PdpArguments;
import app.productdetail.PdpNavigator2;

import dialog.DialogBuilderFactory;

import network.NetworkClient;

public final class CoordinatorFactory implements dagger.internal.Factory<ProductDetailWishlistDialog> {
    /**
     * Field names do not follow the types they carry. navProvider yields PdpArguments,
     * authProvider the NetworkClient, serviceProvider the DialogBuilderFactory, tracker the
     * AnalyticsUtilsWrapper and configProvider the PdpNavigator2.
     */
    private final dagger.internal.Provider<Fragment> fragmentProvider;
    private final dagger.internal.Provider<PdpArguments> navProvider;
    private final dagger.internal.Provider<NetworkClient> authProvider;
    private final dagger.internal.Provider<DialogBuilderFactory> serviceProvider;
    private final dagger.internal.Provider<AnalyticsUtilsWrapper> tracker;
    private final dagger.internal.Provider<PdpNavigator2> configProvider;

    private CoordinatorFactory(dagger.internal.Provider<Fragment> fragmentProvider, dagger.internal.Provider<PdpArguments> argumentsProvider, dagger.internal.Provider<NetworkClient> networkClientProvider, dagger.internal.Provider<DialogBuilderFactory> dialogBuilderFactoryProvider, dagger.internal.Provider<AnalyticsUtilsWrapper> analyticsProvider, dagger.internal.Provider<PdpNavigator2> navigatorProvider) {
        this.fragmentProvider = fragmentProvider;
        this.navProvider = argumentsProvider;
        this.authProvider = networkClientProvider;
        this.serviceProvider = dialogBuilderFactoryProvider;
        this.tracker = analyticsProvider;
        this.configProvider = navigatorProvider;
    }

    public static CoordinatorFactory create(dagger.internal.Provider<Fragment> fragmentProvider, dagger.internal.Provider<PdpArguments> argumentsProvider, dagger.internal.Provider<NetworkClient> networkClientProvider, dagger.internal.Provider<DialogBuilderFactory> dialogBuilderFactoryProvider, dagger.internal.Provider<AnalyticsUtilsWrapper> analyticsProvider, dagger.internal.Provider<PdpNavigator2> navigatorProvider) {
        return new CoordinatorFactory(fragmentProvider, argumentsProvider, networkClientProvider, dialogBuilderFactoryProvider, analyticsProvider, navigatorProvider);
    }

    public static ProductDetailWishlistDialog provideCoordinator(Fragment fragment, PdpArguments pdpArguments, NetworkClient networkClient, DialogBuilderFactory dialogBuilderFactory, AnalyticsUtilsWrapper analyticsUtilsWrapper, PdpNavigator2 pdpNavigator) {
        // The Fragment itself is not kept, only the activity from requireActivity().
        // requireActivity() throws IllegalStateException when the fragment has no host activity,
        // so this must run while it is attached.
        return new ProductDetailWishlistDialog(fragment.requireActivity(), pdpArguments, networkClient, dialogBuilderFactory, analyticsUtilsWrapper, pdpNavigator);
    }

    @Override
    public ProductDetailWishlistDialog get() {
        // All six providers are resolved before provideCoordinator runs requireActivity(). Any
        // side effects of those lookups therefore happen even if construction then fails.
        return provideCoordinator(this.fragmentProvider.get(), this.navProvider.get(), this.authProvider.get(), this.serviceProvider.get(), this.tracker.get(), this.configProvider.get());
    }
}
