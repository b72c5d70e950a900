package app.checkout4;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import br0.e_2;
import br0.j_2;
import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;
import app.resolver.ModelDataResolver;

/**
 * Each get() builds a new AccountData from the five providers. No instance is kept between calls.
 */
public final class AccountDataFactory implements e_2<AccountData> {
  private final j_2<SessionIdGenerator> sessionProvider;
  private final j_2<Storage<UserDataBO>> storageProvider;
  private final j_2<LabelProvider> configProvider;
  private final j_2<ModelValidator> sectionProvider;
  private final j_2<ModelDataResolver> encoderProvider;

  private AccountDataFactory(
      j_2<SessionIdGenerator> sessionProvider,
      j_2<Storage<UserDataBO>> storageProvider,
      j_2<LabelProvider> configProvider,
      j_2<ModelValidator> sectionProvider,
      j_2<ModelDataResolver> encoderProvider) {
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.sectionProvider = sectionProvider;
    this.encoderProvider = encoderProvider;
  }

  @Override
  public AccountData get() {
    // Arguments are read in the order the AccountData constructor expects. Reordering the fields
    // or the providers must keep this order.
    return newInstance(sessionProvider.get(), storageProvider.get(), configProvider.get(), sectionProvider.get(), encoderProvider.get());
  }

  public static AccountDataFactory create(
      j_2<SessionIdGenerator> sessionProvider,
      j_2<Storage<UserDataBO>> storageProvider,
      j_2<LabelProvider> configProvider,
      j_2<ModelValidator> sectionProvider,
      j_2<ModelDataResolver> encoderProvider) {
    return new AccountDataFactory(sessionProvider, storageProvider, configProvider, sectionProvider, encoderProvider);
  }

  /**
   * Builds an AccountData directly from already resolved dependencies, bypassing the providers.
   */
  public static AccountData newInstance(
      SessionIdGenerator session,
      Storage<UserDataBO> storageProvider,
      LabelProvider config,
      ModelValidator sectionProvider,
      ModelDataResolver encoderProvider) {
    return new AccountData(session, storageProvider, config, sectionProvider, encoderProvider);
  }
}
