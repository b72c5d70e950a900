package app.checkout4;

import app.core.IdGenerator;
import app.lookup.DisplayValueLookup;
import app.widgets.ActionButtonModule;

import com.evtetra.common.storages.Storage;

/**
 * Creates a new CheckoutItemsBuilder on every get().
 */
public final class CheckoutItemsBuilder_Factory implements br0.e_2<CheckoutItemsBuilder> {

  private final br0.j_2<IdGenerator> priceProvider;
  private final br0.j_2<ActionButtonModule.Builder> bannerBuilderProvider;
  private final br0.j_2<Storage<DisplayValueLookup>> storageProvider;

  private CheckoutItemsBuilder_Factory(br0.j_2<IdGenerator> priceProvider, br0.j_2<ActionButtonModule.Builder> bannerBuilderProvider, br0.j_2<Storage<DisplayValueLookup>> storageProvider) {
    this.priceProvider = priceProvider;
    this.bannerBuilderProvider = bannerBuilderProvider;
    this.storageProvider = storageProvider;
  }

  public static CheckoutItemsBuilder_Factory create(br0.j_2<IdGenerator> priceProvider, br0.j_2<ActionButtonModule.Builder> bannerBuilderProvider, br0.j_2<Storage<DisplayValueLookup>> storageProvider) {
    return new CheckoutItemsBuilder_Factory(priceProvider, bannerBuilderProvider, storageProvider);
  }

  public static CheckoutItemsBuilder newInstance(IdGenerator priceProvider, uu0.a_2<ActionButtonModule.Builder> bannerBuilderProvider, Storage<DisplayValueLookup> storage) {
    return new CheckoutItemsBuilder(priceProvider, bannerBuilderProvider, storage);
  }

  @Override
  public CheckoutItemsBuilder get() {
    // The banner builder provider is passed unresolved. The other two providers are read once per
    // get(), so each call builds a fresh instance.
    return newInstance(priceProvider.get(), bannerBuilderProvider, storageProvider.get());
  }
}
