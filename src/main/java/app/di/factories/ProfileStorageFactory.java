/*
 * Provides Storage<ProfileRecord> through StorageModule.profileStorage. get() resolves a
 * ProfileSource on every call and returns the module's storage, while proxyProfileStorage accepts
 * a source already resolved. A null module result surfaces as a NullPointerException via
 * checkNotNullFromProvides.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import profile.ProfileRecord;
import profilestore.ProfileSource;

public final class ProfileStorageFactory implements Factory<Storage<ProfileRecord>> {
  private final Provider<ProfileSource> profileSource;

  private ProfileStorageFactory(Provider<ProfileSource> profileSource) {
    this.profileSource = profileSource;
  }

  @Override
  public Storage<ProfileRecord> get() {
    return Preconditions.checkNotNullFromProvides(StorageModule.profileStorage(profileSource.get()));
  }

  public static ProfileStorageFactory create(Provider<ProfileSource> profileSource) {
    return new ProfileStorageFactory(profileSource);
  }

  /** Proxies {@link StorageModule#profileStorage(ProfileSource)}. */
  public static Storage<ProfileRecord> proxyProfileStorage(ProfileSource profileSource) {
    return Preconditions.checkNotNullFromProvides(StorageModule.profileStorage(profileSource));
  }
}
