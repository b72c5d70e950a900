/*
 * Builds AccountScreen objects through Dagger's Factory interface. create stores six providers,
 * and each get() resolves all six and passes them to newInstance, which calls the AccountScreen
 * constructor. No result is cached, so every get() returns a new screen. newInstance can also be
 * called directly with values that are already resolved.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import app.screen.ScreenSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountScreenFactory implements Factory<AccountScreen> {
  private final Provider<Context> context;

  private final Provider<Storage<UserDataBO>> storageProvider;

  private final Provider<ModelValidator> v2Provider;

  private final Provider<app.resolver.ModelDataResolver> saProvider;

  private final Provider<ScreenSettings> k0Provider;

  private final Provider<app.screen.AccountSettings> kProvider;

  /**
   * Private, so instances come only through create. The providers are stored without being
   * resolved or checked, so a null provider fails with NullPointerException only when get() calls
   * it.
   */
  private AccountScreenFactory(Provider<Context> context,
      Provider<Storage<UserDataBO>> storageProvider, Provider<ModelValidator> v2Provider,
      Provider<app.resolver.ModelDataResolver> saProvider, Provider<ScreenSettings> k0Provider,
      Provider<app.screen.AccountSettings> kProvider) {
    this.context = context;
    this.storageProvider = storageProvider;
    this.v2Provider = v2Provider;
    this.saProvider = saProvider;
    this.k0Provider = k0Provider;
    this.kProvider = kProvider;
  }

  public static AccountScreenFactory create(Provider<Context> context,
      Provider<Storage<UserDataBO>> storageProvider, Provider<ModelValidator> v2Provider,
      Provider<app.resolver.ModelDataResolver> saProvider, Provider<ScreenSettings> k0Provider,
      Provider<app.screen.AccountSettings> kProvider) {
    return new AccountScreenFactory(context, storageProvider, v2Provider, saProvider, k0Provider, kProvider);
  }

  public static AccountScreen newInstance(Context context, Storage<UserDataBO> storage,
      ModelValidator modelValidator, app.resolver.ModelDataResolver modelDataResolver,
      ScreenSettings screenSettings, app.screen.AccountSettings accountSettings) {
    return new AccountScreen(context, storage, modelValidator, modelDataResolver, screenSettings, accountSettings);
  }

  @Override
  public AccountScreen get() {
    // Arguments are evaluated left to right, so context is resolved first and kProvider last. If
    // one provider throws, the providers after it are not called and no screen is built.
    return newInstance(context.get(), storageProvider.get(), v2Provider.get(), saProvider.get(), k0Provider.get(), kProvider.get());
  }
}
