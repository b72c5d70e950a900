/*
 * Supplies AccountData objects through Dagger's factory contract. create stores five providers.
 * Each get() call pulls one value from every provider and hands them to newInstance, which calls
 * the AccountData constructor, so every get() yields a new AccountData. newInstance can also be
 * called directly when the five dependencies are already in hand.
 */
package app.checkout4;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;
import app.resolver.ModelDataResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountDataFactory implements Factory<AccountData> {
  private final Provider<SessionIdGenerator> sessionProvider;
  private final Provider<Storage<UserDataBO>> storageProvider;
  private final Provider<LabelProvider> configProvider;
  private final Provider<ModelValidator> sectionProvider;
  private final Provider<ModelDataResolver> encoderProvider;

  /**
   * Private, so instances come only through create.
   */
  private AccountDataFactory(
      Provider<SessionIdGenerator> sessionProvider,
      Provider<Storage<UserDataBO>> storageProvider,
      Provider<LabelProvider> configProvider,
      Provider<ModelValidator> sectionProvider,
      Provider<ModelDataResolver> encoderProvider) {
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.sectionProvider = sectionProvider;
    this.encoderProvider = encoderProvider;
  }

  @Override
  public AccountData get() {
    // Every provider is queried again on each call, so the scoping of those providers decides
    // whether AccountData instances share their dependencies.
    return newInstance(sessionProvider.get(), storageProvider.get(), configProvider.get(), sectionProvider.get(), encoderProvider.get());
  }

  public static AccountDataFactory create(
      Provider<SessionIdGenerator> sessionProvider,
      Provider<Storage<UserDataBO>> storageProvider,
      Provider<LabelProvider> configProvider,
      Provider<ModelValidator> sectionProvider,
      Provider<ModelDataResolver> encoderProvider) {
    return new AccountDataFactory(sessionProvider, storageProvider, configProvider, sectionProvider, encoderProvider);
  }

  public static AccountData newInstance(
      SessionIdGenerator session,
      Storage<UserDataBO> storageProvider,
      LabelProvider config,
      ModelValidator sectionProvider,
      ModelDataResolver encoderProvider) {
    return new AccountData(session, storageProvider, config, sectionProvider, encoderProvider);
  }
}
