/*
 * Supplies a Storage of UserDataBO, built by StorageModule.provideUserDataStorage from a Session
 * and a Serializer of UserDataBO. Both providers are read on each get(), session first, and the
 * module method runs again each time, so this class holds no storage between calls.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import session.Session;
import serialization.Serializer;

public final class UserDataStorageFactory implements dagger.internal.Factory<Storage<UserDataBO>> {
  private final dagger.internal.Provider<Session> sessionProvider;

  /**
   * The serializer's type argument must be UserDataBO, matching the Storage type this factory
   * returns.
   */
  private final dagger.internal.Provider<Serializer<UserDataBO>> serializerProvider;

  private UserDataStorageFactory(dagger.internal.Provider<Session> sessionProvider,
      dagger.internal.Provider<Serializer<UserDataBO>> serializerProvider) {
    this.sessionProvider = sessionProvider;
    this.serializerProvider = serializerProvider;
  }

  public static UserDataStorageFactory create(dagger.internal.Provider<Session> sessionProvider,
      dagger.internal.Provider<Serializer<UserDataBO>> serializerProvider) {
    return new UserDataStorageFactory(sessionProvider, serializerProvider);
  }

  public static Storage<UserDataBO> provideUserDataStorage(Session session,
      Serializer<UserDataBO> serializer) {
    // checkNotNull throws NullPointerException on a null storage.
    return dagger.internal.Preconditions.checkNotNull(StorageModule.provideUserDataStorage(session, serializer));
  }

  @Override
  public Storage<UserDataBO> get() {
    return provideUserDataStorage(sessionProvider.get(), serializerProvider.get());
  }
}
