package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.LineItemBO;
import lineitems.LineItemSource;
import lineitems.OrderSource;

/**
 * Supplies Storage<LineItemBO> from StorageModule.lineItemStorage, and calls it again on every
 * get().
 */
public final class LineItemStorageFactory implements e_2<Storage<LineItemBO>> {
  private final j_2<LineItemSource> lineItemSource;

  private final j_2<OrderSource> orderSource;

  private LineItemStorageFactory(j_2<LineItemSource> lineItemSource,
      j_2<OrderSource> orderSource) {
    this.lineItemSource = lineItemSource;
    this.orderSource = orderSource;
  }

  @Override
  public Storage<LineItemBO> get() {
    // Both sources are resolved when get() runs, the line-item source before the order source.
    return i_2.d(StorageModule.lineItemStorage(lineItemSource.get(), orderSource.get()));
  }

  public static LineItemStorageFactory create(
      j_2<LineItemSource> lineItemSource, j_2<OrderSource> orderSource) {
    return new LineItemStorageFactory(lineItemSource, orderSource);
  }

  /** Proxies {@link StorageModule#lineItemStorage(LineItemSource, OrderSource)}. */
  public static Storage<LineItemBO> proxyLineItemStorage(LineItemSource lineItemSource, OrderSource orderSource) {
    // Takes sources that are already resolved and skips the j_2 fields an instance holds.
    return i_2.d(StorageModule.lineItemStorage(lineItemSource, orderSource));
  }
}
