/*
 * Supplies the DataStream of UserDataBO returned by StorageModule.provideUserDataStore; the
 * factory holds no state, so one shared instance serves every create() and each get() asks
 * StorageModule again.
 */
package app.di.factories;

import app.streams.DataStream;

import com.evtetra.models.bo.authentication.UserDataBO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataStoreFactory implements Factory<DataStream<UserDataBO>> {
  public static UserDataStoreFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static DataStream<UserDataBO> proxyProvideUserDataStore() {
    // A null stream from StorageModule becomes a NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(StorageModule.provideUserDataStore());
  }

  @Override
  public DataStream<UserDataBO> get() {
    return proxyProvideUserDataStore();
  }

  private static final class SingletonHolder {
    static final UserDataStoreFactory INSTANCE = new UserDataStoreFactory();
  }
}
