package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.SubmitOrderBO;
import br0.e_2;
import br0.i_2;
import br0.j_2;
import cartstate.CartState;
import orderstore.SubmitOrderSource;

/**
 * The storage holds SubmitOrderBO wrapped in CartState, not the bare object.
 * StorageModule.submitOrderStorage is called again on every get() with a freshly resolved source.
 */
public final class SubmitOrderStorageFactory implements e_2<Storage<CartState<SubmitOrderBO>>> {
  private final j_2<SubmitOrderSource> submitOrderSource;

  private SubmitOrderStorageFactory(j_2<SubmitOrderSource> submitOrderSource) {
    this.submitOrderSource = submitOrderSource;
  }

  @Override
  public Storage<CartState<SubmitOrderBO>> get() {
    return i_2.d(StorageModule.submitOrderStorage(submitOrderSource.get()));
  }

  public static SubmitOrderStorageFactory create(
      j_2<SubmitOrderSource> submitOrderSource) {
    return new SubmitOrderStorageFactory(submitOrderSource);
  }

  /** Proxies {@link StorageModule#submitOrderStorage(SubmitOrderSource)}. */
  public static Storage<CartState<SubmitOrderBO>> proxySubmitOrderStorage(
      SubmitOrderSource submitOrderSource) {
    return i_2.d(StorageModule.submitOrderStorage(submitOrderSource));
  }
}
