/*
 * Dagger factory for a Set of Integer derived from the stored PrivacyConsentBO. get() reads the
 * storage binding, and provide() runs it through ApplicationModule's companion
 * provideTrackingOptOutProviders. create() is the only way to build the factory, as the
 * constructor is private.
 */
package app.di.factories;

import java.util.Set;

import com.evtetra.common.model.bo.privacyconsent.PrivacyConsentBO;
import com.evtetra.common.storages.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PrivacyConsentCodesFactory implements Factory<Set<Integer>> {
  /**
   * PrivacyConsentIdsFactory reads the same Storage<PrivacyConsentBO> type. The two factories
   * differ only in which ApplicationModule method turns it into a set.
   */
  private final Provider<Storage<PrivacyConsentBO>> storageProvider;

  private PrivacyConsentCodesFactory(Provider<Storage<PrivacyConsentBO>> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public Set<Integer> get() {
    return provide(storageProvider.get());
  }

  public static PrivacyConsentCodesFactory create(
      Provider<Storage<PrivacyConsentBO>> storageProvider) {
    return new PrivacyConsentCodesFactory(storageProvider);
  }

  /**
   * Reads the privacy-consent storage on every get() and turns it into an integer set through
   * provideTrackingOptOutProviders. A null set throws.
   */
  public static Set<Integer> provide(Storage<PrivacyConsentBO> storage) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideTrackingOptOutProviders(storage));
  }
}
