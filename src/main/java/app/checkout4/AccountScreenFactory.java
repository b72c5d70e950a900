package app.checkout4;

import android.content.Context;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import app.screen.ScreenSettings;
import br0.e_2;
import br0.j_2;

/**
 * Each get() returns a new AccountScreen. All six fields are resolved with get() before
 * construction, with none passed on as a holder.
 */
public final class AccountScreenFactory implements e_2<AccountScreen> {
  private final j_2<Context> context;

  private final j_2<Storage<UserDataBO>> storageProvider;

  private final j_2<ModelValidator> v2Provider;

  private final j_2<app.resolver.ModelDataResolver> saProvider;

  private final j_2<ScreenSettings> k0Provider;

  private final j_2<app.screen.AccountSettings> kProvider;

  private AccountScreenFactory(j_2<Context> context,
      j_2<Storage<UserDataBO>> storageProvider, j_2<ModelValidator> v2Provider,
      j_2<app.resolver.ModelDataResolver> saProvider, j_2<ScreenSettings> k0Provider,
      j_2<app.screen.AccountSettings> kProvider) {
    this.context = context;
    this.storageProvider = storageProvider;
    this.v2Provider = v2Provider;
    this.saProvider = saProvider;
    this.k0Provider = k0Provider;
    this.kProvider = kProvider;
  }

  public static AccountScreenFactory create(j_2<Context> context,
      j_2<Storage<UserDataBO>> storageProvider, j_2<ModelValidator> v2Provider,
      j_2<app.resolver.ModelDataResolver> saProvider, j_2<ScreenSettings> k0Provider,
      j_2<app.screen.AccountSettings> kProvider) {
    return new AccountScreenFactory(context, storageProvider, v2Provider, saProvider, k0Provider, kProvider);
  }

  /**
   * The order follows the AccountScreen constructor: ModelValidator and ModelDataResolver sit
   * between storage and ScreenSettings.
   */
  public static AccountScreen newInstance(Context context, Storage<UserDataBO> storage,
      ModelValidator modelValidator, app.resolver.ModelDataResolver modelDataResolver,
      ScreenSettings screenSettings, app.screen.AccountSettings accountSettings) {
    return new AccountScreen(context, storage, modelValidator, modelDataResolver, screenSettings, accountSettings);
  }

  @Override
  public AccountScreen get() {
    return newInstance(context.get(), storageProvider.get(), v2Provider.get(), saProvider.get(), k0Provider.get(), kProvider.get());
  }
}
