/*
 * Builds an AbTestService for injection by fetching an AbTestConfig and an AbTestManager from
 * their providers and passing both to ApplicationModule.Companion.provideAbTestWrapper. create()
 * wraps the two providers, and get() resolves both on every call before delegating to the static
 * provideAbTestService, which callers can also use directly with ready-made instances.
 */
package app.di.factories;

import com.evtetra.common.abtest.AbTestManager;
import abtest.AbTestService;
import abtest.AbTestConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class AbTestServiceFactory implements Factory<AbTestService> {
    private final Provider<AbTestConfig> settingsProvider;

    private final Provider<AbTestManager> abTestProvider;

    private AbTestServiceFactory(final Provider<AbTestConfig> settingsProvider,
            final Provider<AbTestManager> abTestProvider) {
        this.settingsProvider = settingsProvider;
        this.abTestProvider = abTestProvider;
    }

    public static AbTestServiceFactory create(final Provider<AbTestConfig> settingsProvider,
            final Provider<AbTestManager> abTestProvider) {
        return new AbTestServiceFactory(settingsProvider, abTestProvider);
    }

    public static AbTestService provideAbTestService(final AbTestConfig settingsProvider,
            final AbTestManager abTestProvider) {
        // checkNotNull turns a null from the module method into a NullPointerException here, so
        // get() never hands out null.
        return checkNotNull(ApplicationModule.Companion.provideAbTestWrapper(settingsProvider, abTestProvider));
    }

    @Override
    public AbTestService get() {
        return provideAbTestService(settingsProvider.get(), abTestProvider.get());
    }
}
