/*
 * Dagger factory for a Set of Integer that ApplicationModule's companion
 * provideTargetedAdvertisingOptOutProviders builds from the stored PrivacyConsentBO. get() reads
 * the storage on every call, and provide() throws NullPointerException if the module returns null.
 * Only create() constructs it.
 */
package app.di.factories;

import java.util.Set;

import com.evtetra.common.model.bo.privacyconsent.PrivacyConsentBO;
import com.evtetra.common.storages.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PrivacyConsentIdsFactory implements Factory<Set<Integer>> {
  private final Provider<Storage<PrivacyConsentBO>> storageProvider;

  private PrivacyConsentIdsFactory(Provider<Storage<PrivacyConsentBO>> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public Set<Integer> get() {
    return provide(storageProvider.get());
  }

  public static PrivacyConsentIdsFactory create(Provider<Storage<PrivacyConsentBO>> storageProvider) {
    return new PrivacyConsentIdsFactory(storageProvider);
  }

  public static Set<Integer> provide(Storage<PrivacyConsentBO> storage) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideTargetedAdvertisingOptOutProviders(storage));
  }
}
