package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import session.Session;
import serialization.Serializer;

/**
 * Supplies the Storage of UserDataBO that StorageModule builds from a Session and a Serializer.
 * Both providers are queried on each get(), the session first and then the serializer.
 */
public final class UserDataStorageFactory implements injection.Factory<Storage<UserDataBO>> {
  private final injection.Provider<Session> sessionProvider;

  private final injection.Provider<Serializer<UserDataBO>> serializerProvider;

  private UserDataStorageFactory(injection.Provider<Session> sessionProvider,
      injection.Provider<Serializer<UserDataBO>> serializerProvider) {
    this.sessionProvider = sessionProvider;
    this.serializerProvider = serializerProvider;
  }

  public static UserDataStorageFactory create(injection.Provider<Session> sessionProvider,
      injection.Provider<Serializer<UserDataBO>> serializerProvider) {
    return new UserDataStorageFactory(sessionProvider, serializerProvider);
  }

  public static Storage<UserDataBO> provideUserDataStorage(Session session,
      Serializer<UserDataBO> serializer) {
    // Callers that already hold both dependencies can use this static form, which never touches
    // the providers.
    return injection.NonNullChecker.checkNotNull(StorageModule.provideUserDataStorage(session, serializer));
  }

  @Override
  public Storage<UserDataBO> get() {
    return provideUserDataStorage(sessionProvider.get(), serializerProvider.get());
  }
}
