package app.fragments;

import androidx.fragment.app.t_2;

import app.productdetail.AnalyticsUtilsWrapper;

import dialog.DialogBuilderFactory;

/**
 * Builds a new WishlistFailureDialog on every get(), with no br0.i_2.d step and nothing cached.
 */
public final class ViewModelFactory2 implements br0.e_2<WishlistFailureDialog> {
    private final br0.j_2<t_2> fragmentProvider;
    /**
     * serviceProvider supplies the DialogBuilderFactory and tracker supplies the
     * AnalyticsUtilsWrapper.
     */
    private final br0.j_2<DialogBuilderFactory> serviceProvider;
    private final br0.j_2<AnalyticsUtilsWrapper> tracker;

    private ViewModelFactory2(br0.j_2<t_2> fragmentProvider, br0.j_2<DialogBuilderFactory> dialogBuilderFactoryProvider, br0.j_2<AnalyticsUtilsWrapper> analyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.serviceProvider = dialogBuilderFactoryProvider;
        this.tracker = analyticsProvider;
    }

    public static ViewModelFactory2 create(br0.j_2<t_2> fragmentProvider, br0.j_2<DialogBuilderFactory> dialogBuilderFactoryProvider, br0.j_2<AnalyticsUtilsWrapper> analyticsProvider) {
        return new ViewModelFactory2(fragmentProvider, dialogBuilderFactoryProvider, analyticsProvider);
    }

    public static WishlistFailureDialog provideViewModel(t_2 fragment, DialogBuilderFactory dialogBuilderFactory, AnalyticsUtilsWrapper analyticsUtilsWrapper) {
        return new WishlistFailureDialog(fragment.requireActivity(), dialogBuilderFactory, analyticsUtilsWrapper);
    }

    @Override
    public WishlistFailureDialog get() {
        // Providers are resolved left to right, matching the WishlistFailureDialog constructor
        // order: t_2, dialog builder factory, analytics wrapper.
        return provideViewModel(this.fragmentProvider.get(), this.serviceProvider.get(), this.tracker.get());
    }
}
