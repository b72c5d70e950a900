/*
 * Dagger Factory for RequestBuilderImpl built from nine providers, two of which supply the Boolean
 * banner and footer flags. get resolves every provider except the model provider one, which it
 * passes on unresolved, and unboxes the two Booleans. newInstance constructs directly from
 * resolved values with primitive flags.
 */
package app.checkout;

import com.evtetra.common.auth.AuthenticationStorage;

import app.checkout4.ModuleBundle;
import config.AppSettings;
import config.OffsetHelper;
import network.ConnectivityChecker;
import features.FeatureFlags;
import model.ModelProvider;
import data.CheckoutRepository;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestBuilderImplFactory implements Factory<RequestBuilderImpl> {
    /**
     * Supplies the repository whose b() value RequestBuilderImpl compares with 1 to pick the
     * express layout and the restriction.
     */
    private final Provider<CheckoutRepository> settingsProvider;

    private final Provider<AuthenticationStorage> authStorageProvider;

    /**
     * Its a() result chooses between the two input-field variants in getOrderBuilder.
     */
    private final Provider<ConnectivityChecker> connectivityProvider;

    private final Provider<OffsetHelper> offsetProvider;

    /**
     * Passed to RequestBuilderImpl unresolved, so the model provider is obtained only when
     * getOrderBuilderFor runs.
     */
    private final Provider<ModelProvider<ModuleBundle>> listProvider;

    /**
     * Yields the AppSettings passed to ModuleListBuilder2.create at the start of every
     * getOrderBuilder call.
     */
    private final Provider<AppSettings> requestBuilderProvider;

    /**
     * Supplies the FeatureFlags whose d().d() value, together with mode 1, lifts the restriction.
     */
    private final Provider<FeatureFlags> featureFlagsProvider;

    /**
     * Values for showBanner and showFooter. They are read once per get() and stay fixed for that
     * instance's lifetime.
     */
    private final Provider<Boolean> bannerProvider;

    private final Provider<Boolean> footerProvider;

    /**
     * Private, so construction goes through create.
     */
    private RequestBuilderImplFactory(Provider<CheckoutRepository> settingsProvider,
                                      Provider<AuthenticationStorage> authStorageProvider,
                                      Provider<ConnectivityChecker> connectivityProvider,
                                      Provider<OffsetHelper> offsetProvider,
                                      Provider<ModelProvider<ModuleBundle>> listProvider,
                                      Provider<AppSettings> requestBuilderProvider,
                                      Provider<FeatureFlags> featureFlagsProvider,
                                      Provider<Boolean> bannerProvider,
                                      Provider<Boolean> footerProvider) {
        this.settingsProvider = settingsProvider;
        this.authStorageProvider = authStorageProvider;
        this.connectivityProvider = connectivityProvider;
        this.offsetProvider = offsetProvider;
        this.listProvider = listProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.bannerProvider = bannerProvider;
        this.footerProvider = footerProvider;
    }

    /**
     * Stores the nine providers in constructor order and resolves none of them.
     */
    public static RequestBuilderImplFactory create(Provider<CheckoutRepository> settingsProvider,
                                                   Provider<AuthenticationStorage> authStorageProvider,
                                                   Provider<ConnectivityChecker> connectivityProvider,
                                                   Provider<OffsetHelper> offsetProvider,
                                                   Provider<ModelProvider<ModuleBundle>> listProvider,
                                                   Provider<AppSettings> requestBuilderProvider,
                                                   Provider<FeatureFlags> featureFlagsProvider,
                                                   Provider<Boolean> bannerProvider,
                                                   Provider<Boolean> footerProvider) {

        return new RequestBuilderImplFactory(settingsProvider,
                authStorageProvider,
                connectivityProvider,
                offsetProvider,
                listProvider,
                requestBuilderProvider,
                featureFlagsProvider,
                bannerProvider,
                footerProvider);

    }

    /**
     * The flags arrive as primitives, so this path does no unboxing and cannot hit a null Boolean.
     */
    public static RequestBuilderImpl newInstance(CheckoutRepository settingsProvider,
                                                 AuthenticationStorage authStorageProvider,
                                                 ConnectivityChecker connectivityProvider,
                                                 OffsetHelper offsetProvider,
                                                 Lazy<ModelProvider<ModuleBundle>> listProvider,
                                                 AppSettings requestBuilderProvider,
                                                 FeatureFlags featureFlagsProvider,
                                                 boolean bannerProvider,
                                                 boolean footerProvider) {
        return new RequestBuilderImpl(settingsProvider,
                authStorageProvider,
                connectivityProvider,
                offsetProvider,
                listProvider,
                requestBuilderProvider,
                featureFlagsProvider,
                bannerProvider,
                footerProvider);
    }

    @Override
    public RequestBuilderImpl get() {
        // booleanValue() throws NullPointerException if either Boolean provider yields null. Each
        // call resolves the other providers anew and returns a new RequestBuilderImpl.
        return new RequestBuilderImpl(settingsProvider.get(),
                authStorageProvider.get(),
                connectivityProvider.get(),
                offsetProvider.get(),
                listProvider,
                requestBuilderProvider.get(),
                featureFlagsProvider.get(),
                bannerProvider.get().booleanValue(),
                footerProvider.get().booleanValue());
    }
}
