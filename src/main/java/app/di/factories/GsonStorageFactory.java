package app.di.factories;

import android.content.Context;

import com.google.gson.Gson;
import com.evtetra.common.storages.Storage;

import app.checkout.CheckoutState;

/**
 * Supplies the checkout-state Storage that StorageModule builds from a Gson and a Context.
 */
public final class GsonStorageFactory implements br0.e_2<Storage<CheckoutState>> {
  private final br0.j_2<Gson> gsonProvider;

  private final br0.j_2<Context> contextProvider;

  private GsonStorageFactory(br0.j_2<Gson> gsonProvider, br0.j_2<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<CheckoutState> get() {
    // Both providers are read on every call, so each get() goes through StorageModule again.
    return provideStorage(gsonProvider.get(), contextProvider.get());
  }

  public static GsonStorageFactory create(br0.j_2<Gson> gsonProvider,
      br0.j_2<Context> contextProvider) {
    return new GsonStorageFactory(gsonProvider, contextProvider);
  }

  public static Storage<CheckoutState> provideStorage(Gson gson, Context context) {
    return br0.i_2.d(StorageModule.provideStorage(gson, context));
  }
}
