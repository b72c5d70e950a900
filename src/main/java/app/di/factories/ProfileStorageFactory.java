package app.di.factories;

import com.evtetra.common.storages.Storage;
import br0.e_2;
import br0.i_2;
import br0.j_2;
import profile.ProfileRecord;
import profilestore.ProfileSource;

/**
 * Supplies Storage<ProfileRecord> from StorageModule.profileStorage. The profile source is
 * resolved, and the storage requested anew, on each get() call.
 */
public final class ProfileStorageFactory implements e_2<Storage<ProfileRecord>> {
  private final j_2<ProfileSource> profileSource;

  private ProfileStorageFactory(j_2<ProfileSource> profileSource) {
    this.profileSource = profileSource;
  }

  @Override
  public Storage<ProfileRecord> get() {
    return i_2.d(StorageModule.profileStorage(profileSource.get()));
  }

  public static ProfileStorageFactory create(j_2<ProfileSource> profileSource) {
    return new ProfileStorageFactory(profileSource);
  }

  /** Proxies {@link StorageModule#profileStorage(ProfileSource)}. */
  public static Storage<ProfileRecord> proxyProfileStorage(ProfileSource profileSource) {
    return i_2.d(StorageModule.profileStorage(profileSource));
  }
}
