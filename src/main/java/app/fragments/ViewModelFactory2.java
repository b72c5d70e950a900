/*
 * Produces a WishlistFailureDialog bound to a Fragment's host activity, a DialogBuilderFactory and
 * an AnalyticsUtilsWrapper. get() resolves the three providers and hands them to the static
 * provideViewModel, which can also be called directly with instances.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import app.productdetail.AnalyticsUtilsWrapper;

import dialog.DialogBuilderFactory;

/**
 * Builds a new WishlistFailureDialog on every get(), with no Preconditions.checkNotNullFromProvides step and nothing cached.
 */
public final class ViewModelFactory2 implements dagger.internal.Factory<WishlistFailureDialog> {
    private final dagger.internal.Provider<Fragment> fragmentProvider;
    /**
     * serviceProvider carries the DialogBuilderFactory and tracker carries the
     * AnalyticsUtilsWrapper.
     */
    private final dagger.internal.Provider<DialogBuilderFactory> serviceProvider;
    private final dagger.internal.Provider<AnalyticsUtilsWrapper> tracker;

    private ViewModelFactory2(dagger.internal.Provider<Fragment> fragmentProvider, dagger.internal.Provider<DialogBuilderFactory> dialogBuilderFactoryProvider, dagger.internal.Provider<AnalyticsUtilsWrapper> analyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.serviceProvider = dialogBuilderFactoryProvider;
        this.tracker = analyticsProvider;
    }

    /**
     * Entry point in place of the private constructor. The providers are stored without being
     * resolved.
     */
    public static ViewModelFactory2 create(dagger.internal.Provider<Fragment> fragmentProvider, dagger.internal.Provider<DialogBuilderFactory> dialogBuilderFactoryProvider, dagger.internal.Provider<AnalyticsUtilsWrapper> analyticsProvider) {
        return new ViewModelFactory2(fragmentProvider, dialogBuilderFactoryProvider, analyticsProvider);
    }

    public static WishlistFailureDialog provideViewModel(Fragment fragment, DialogBuilderFactory dialogBuilderFactory, AnalyticsUtilsWrapper analyticsUtilsWrapper) {
        // Only the activity from requireActivity() is passed on, so the fragment must be attached
        // when this runs. Otherwise requireActivity() throws IllegalStateException before any
        // dialog exists.
        return new WishlistFailureDialog(fragment.requireActivity(), dialogBuilderFactory, analyticsUtilsWrapper);
    }

    @Override
    public WishlistFailureDialog get() {
        // Providers are resolved left to right, matching the WishlistFailureDialog constructor
        // order: Fragment, dialog builder factory, analytics wrapper.
        return provideViewModel(this.fragmentProvider.get(), this.serviceProvider.get(), this.tracker.get());
    }
}
