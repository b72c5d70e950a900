/*
 * Dagger factory for the ClearableAuthenticationStorage. It depends on SharedPreferences and on
 * the storage of CheckoutBO values, so both bindings must exist in the same graph. get() reads
 * both, and provide() hands them to StorageModule.provideClearableAuthStorage, rejecting a null
 * result with NullPointerException.
 */
package app.di.factories;

import android.content.SharedPreferences;

import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ClearableAuthStorageFactory implements Factory<ClearableAuthenticationStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Storage<CheckoutBO>> storageProvider;

  private ClearableAuthStorageFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Storage<CheckoutBO>> storageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ClearableAuthenticationStorage get() {
    // The preferences go first, then the checkout storage, the same order in which
    // provideClearableAuthStorage takes them.
    return provide(preferencesProvider.get(), storageProvider.get());
  }

  public static ClearableAuthStorageFactory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Storage<CheckoutBO>> storageProvider) {
    return new ClearableAuthStorageFactory(preferencesProvider, storageProvider);
  }

  public static ClearableAuthenticationStorage provide(SharedPreferences preferences,
      Storage<CheckoutBO> storage) {
    return Preconditions.checkNotNullFromProvides(StorageModule.provideClearableAuthStorage(preferences, storage));
  }
}
