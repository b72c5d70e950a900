/*
 * Turns StorageModule.submitOrderStorage into a Dagger Factory whose product is a Storage of
 * CartState<SubmitOrderBO>, one wrapper deeper than the line-item and profile storages. get()
 * resolves the SubmitOrderSource on every call and returns the module's storage; the static proxy
 * does the same for a resolved source. A null module result becomes a NullPointerException.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.SubmitOrderBO;
import cartstate.CartState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import orderstore.SubmitOrderSource;

public final class SubmitOrderStorageFactory implements Factory<Storage<CartState<SubmitOrderBO>>> {
  private final Provider<SubmitOrderSource> submitOrderSource;

  private SubmitOrderStorageFactory(Provider<SubmitOrderSource> submitOrderSource) {
    this.submitOrderSource = submitOrderSource;
  }

  @Override
  public Storage<CartState<SubmitOrderBO>> get() {
    return Preconditions.checkNotNullFromProvides(StorageModule.submitOrderStorage(submitOrderSource.get()));
  }

  public static SubmitOrderStorageFactory create(
      Provider<SubmitOrderSource> submitOrderSource) {
    return new SubmitOrderStorageFactory(submitOrderSource);
  }

  /** Proxies {@link StorageModule#submitOrderStorage(SubmitOrderSource)}. */
  public static Storage<CartState<SubmitOrderBO>> proxySubmitOrderStorage(
      SubmitOrderSource submitOrderSource) {
    return Preconditions.checkNotNullFromProvides(StorageModule.submitOrderStorage(submitOrderSource));
  }
}
