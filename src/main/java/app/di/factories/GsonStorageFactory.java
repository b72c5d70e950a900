/*
 * Supplies the Storage for CheckoutState. StorageModule builds it from a Gson instance and a
 * Context, and both are fetched from their providers on each get().
 */
package app.di.factories;

import android.content.Context;

import com.google.gson.Gson;
import com.evtetra.common.storages.Storage;

import app.checkout.CheckoutState;

public final class GsonStorageFactory implements dagger.internal.Factory<Storage<CheckoutState>> {
  private final dagger.internal.Provider<Gson> gsonProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  private GsonStorageFactory(dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<CheckoutState> get() {
    return provideStorage(gsonProvider.get(), contextProvider.get());
  }

  public static GsonStorageFactory create(dagger.internal.Provider<Gson> gsonProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new GsonStorageFactory(gsonProvider, contextProvider);
  }

  public static Storage<CheckoutState> provideStorage(Gson gson, Context context) {
    // The arguments go in Gson-then-Context order, matching StorageModule.provideStorage. A null
    // Storage raises a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(StorageModule.provideStorage(gson, context));
  }
}
