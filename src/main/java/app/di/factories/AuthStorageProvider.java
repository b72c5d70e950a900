/*
 * Supplies AuthenticationStorage by taking a ClearableAuthenticationStorage from an injected
 * provider and passing it to StorageModule.provideAuthenticationStorage. get() pulls a fresh
 * dependency on each call and hands it to the static provide, which throws rather than return a
 * null result.
 */
package app.di.factories;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.auth.ClearableAuthenticationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthStorageProvider implements Factory<AuthenticationStorage> {
    /**
     * Read once per get() call; the factory keeps no cached result between calls.
     */
    private final Provider<ClearableAuthenticationStorage> storageProvider;

    private AuthStorageProvider(Provider<ClearableAuthenticationStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static AuthStorageProvider create(Provider<ClearableAuthenticationStorage> storageProvider) {
        return new AuthStorageProvider(storageProvider);
    }

    public static AuthenticationStorage provide(ClearableAuthenticationStorage storage) {
        return Preconditions.checkNotNullFromProvides(StorageModule.provideAuthenticationStorage((storage)));
    }

    @Override
    public AuthenticationStorage get() {
        return provide(storageProvider.get());
    }
}
