/*
 * Supplies CheckoutItemsBuilder instances to the dependency graph. Each get() call resolves the
 * DataSource and the Storage of Labels from their providers at that moment. The
 * SummaryItem.Builder provider is handed over unresolved, so the builder can pull builders from it
 * itself.
 */
package app.checkout4;

import app.data.DataSource;

import com.evtetra.common.storages.Storage;

import labels.Labels;
import viewitems.SummaryItem;

public final class CheckoutItemsBuilder_Factory implements dagger.internal.Factory<CheckoutItemsBuilder> {

  private final dagger.internal.Provider<DataSource> priceProvider;
  private final dagger.internal.Provider<SummaryItem.Builder> bannerBuilderProvider;
  private final dagger.internal.Provider<Storage<Labels>> storageProvider;

  private CheckoutItemsBuilder_Factory(dagger.internal.Provider<DataSource> priceProvider, dagger.internal.Provider<SummaryItem.Builder> bannerBuilderProvider, dagger.internal.Provider<Storage<Labels>> storageProvider) {
    this.priceProvider = priceProvider;
    this.bannerBuilderProvider = bannerBuilderProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private. The providers
   * are stored as given and nothing is resolved yet.
   */
  public static CheckoutItemsBuilder_Factory create(dagger.internal.Provider<DataSource> priceProvider, dagger.internal.Provider<SummaryItem.Builder> bannerBuilderProvider, dagger.internal.Provider<Storage<Labels>> storageProvider) {
    return new CheckoutItemsBuilder_Factory(priceProvider, bannerBuilderProvider, storageProvider);
  }

  public static CheckoutItemsBuilder newInstance(DataSource priceProvider, javax.inject.Provider<SummaryItem.Builder> bannerBuilderProvider, Storage<Labels> storage) {
    return new CheckoutItemsBuilder(priceProvider, bannerBuilderProvider, storage);
  }

  @Override
  public CheckoutItemsBuilder get() {
    // The first and third providers are queried on every get(), while the second is passed through
    // as a provider.
    return newInstance(priceProvider.get(), bannerBuilderProvider, storageProvider.get());
  }
}
