/*
 * Supplies ForgotPasswordApiBuilder objects to the Dagger graph. On every get() call it reads its
 * three stored providers and passes their values positionally through newInstance into the
 * builder's constructor, so each call returns a newly constructed builder. The providers' own
 * bindings decide whether the Retrofit, retry and analytics objects are shared between builders.
 */
package app.api.factory;

import analytics.CheckoutAnalytics;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import retry.RetryDecorator;

public final class ApiBundleFactory implements Factory<ForgotPasswordApiBuilder> {
    /**
     * config holds the RetryDecorator provider and settings holds the CheckoutAnalytics provider;
     * get() relies on this pairing.
     */
    private final dagger.internal.Provider<RetryDecorator> config;
    private final dagger.internal.Provider<Retrofit> retrofit;
    private final dagger.internal.Provider<CheckoutAnalytics> settings;

    private ApiBundleFactory(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        this.retrofit = retrofitProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    public static ApiBundleFactory create(dagger.internal.Provider<Retrofit> retrofitProvider, dagger.internal.Provider<RetryDecorator> configProvider, dagger.internal.Provider<CheckoutAnalytics> settingsProvider) {
        return new ApiBundleFactory(retrofitProvider, configProvider, settingsProvider);
    }

    public static ForgotPasswordApiBuilder newInstance(Retrofit retrofit, RetryDecorator retryDecorator, CheckoutAnalytics checkoutAnalytics) {
        return new ForgotPasswordApiBuilder(retrofit, retryDecorator, checkoutAnalytics);
    }

    @Override
    public ForgotPasswordApiBuilder get() {
        return newInstance(this.retrofit.get(), this.config.get(), this.settings.get());
    }
}
