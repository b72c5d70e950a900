/*
 * Supplies a string Storage built by StorageModule.provideStringStorage from a KeyValueStore that
 * is resolved again on each get().
 */
package app.di.factories;

import app.storage.KeyValueStore;

import com.evtetra.common.storages.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageOfStringFactory implements Factory<Storage<String>> {
  /**
   * Supplies the KeyValueStore that provideStringStorage takes as input, not a module object.
   */
  private final Provider<KeyValueStore> moduleProvider;

  private StorageOfStringFactory(Provider<KeyValueStore> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static StorageOfStringFactory create(Provider<KeyValueStore> moduleProvider) {
    return new StorageOfStringFactory(moduleProvider);
  }

  public static Storage<String> proxyProvideStorage(KeyValueStore instance) {
    // A null Storage from StorageModule becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(StorageModule.provideStringStorage(instance));
  }

  @Override
  public Storage<String> get() {
    return proxyProvideStorage(moduleProvider.get());
  }
}
