/*
 * Supplies a QvcViewModelProvider built by ViewProvidersModule.provideViewModelProvider from a
 * ViewModelFactory2. create() wraps the factory provider. get() resolves it on each call and
 * delegates to the static provideViewModelProvider, which turns a null result into a
 * NullPointerException.
 */
package app.di.factories;

import com.evtetra.common.interfaces.QvcViewModelProvider;
import viewmodel.ViewModelFactory2;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class ViewModelProviderFactory2 implements Factory<QvcViewModelProvider> {
    /**
     * Holds a Provider of ViewModelFactory2 rather than the factory itself, so each get() obtains
     * the factory afresh or reuses it, as that provider decides.
     */
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    private ViewModelProviderFactory2(final Provider<ViewModelFactory2> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static ViewModelProviderFactory2 create(
            final Provider<ViewModelFactory2> viewModelFactoryProvider) {
        return new ViewModelProviderFactory2(viewModelFactoryProvider);
    }

    public static QvcViewModelProvider provideViewModelProvider(
            final ViewModelFactory2 viewModelFactoryProvider) {
        return checkNotNull(ViewProvidersModule
                .provideViewModelProvider(viewModelFactoryProvider));
    }

    @Override
    public QvcViewModelProvider get() {
        return provideViewModelProvider(viewModelFactoryProvider.get());
    }
}
