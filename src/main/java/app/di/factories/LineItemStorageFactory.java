/*
 * Builds Storage<LineItemBO> through StorageModule.lineItemStorage from a LineItemSource and an
 * OrderSource. get() resolves both providers on every call, line items first, and asks the module
 * for a storage. The result is checked for null, so a missing storage fails as a
 * NullPointerException at injection rather than later at use.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.LineItemBO;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import lineitems.LineItemSource;
import lineitems.OrderSource;

public final class LineItemStorageFactory implements Factory<Storage<LineItemBO>> {
  private final Provider<LineItemSource> lineItemSource;

  private final Provider<OrderSource> orderSource;

  private LineItemStorageFactory(Provider<LineItemSource> lineItemSource,
      Provider<OrderSource> orderSource) {
    this.lineItemSource = lineItemSource;
    this.orderSource = orderSource;
  }

  @Override
  public Storage<LineItemBO> get() {
    return Preconditions.checkNotNullFromProvides(StorageModule.lineItemStorage(lineItemSource.get(), orderSource.get()));
  }

  /**
   * Static wiring entry; the two provider types differ, so swapping them fails to compile.
   */
  public static LineItemStorageFactory create(
      Provider<LineItemSource> lineItemSource, Provider<OrderSource> orderSource) {
    return new LineItemStorageFactory(lineItemSource, orderSource);
  }

  /** Proxies {@link StorageModule#lineItemStorage(LineItemSource, OrderSource)}. */
  public static Storage<LineItemBO> proxyLineItemStorage(LineItemSource lineItemSource, OrderSource orderSource) {
    // Takes sources that are already resolved and skips the Provider fields an instance holds.
    return Preconditions.checkNotNullFromProvides(StorageModule.lineItemStorage(lineItemSource, orderSource));
  }
}
