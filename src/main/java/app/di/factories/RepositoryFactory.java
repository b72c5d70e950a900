/*
 * Supplies an InventoryService built by CoreModule.provideCartPresenter from a DisplayModel and a
 * PricingSource, resolving both inputs again on every get() and rejecting a null result.
 */
package app.di.factories;

import controllers.InventoryService;
import display.DisplayModel;
import pricing.PricingSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<InventoryService> {
  /**
   * Supplies the DisplayModel, which goes first to provideCartPresenter; storeProvider supplies
   * the PricingSource, which goes second.
   */
  private final Provider<DisplayModel> sourceProvider;

  private final Provider<PricingSource> storeProvider;

  private RepositoryFactory(Provider<DisplayModel> sourceProvider,
                            Provider<PricingSource> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
  }

  public static RepositoryFactory create(Provider<DisplayModel> sourceProvider,
                                         Provider<PricingSource> storeProvider) {
    return new RepositoryFactory(sourceProvider, storeProvider);
  }

  public static InventoryService proxyProvideRepository(DisplayModel source,
                                                        PricingSource store) {
    // A null from provideCartPresenter turns into a NullPointerException here instead of reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideCartPresenter(source, store));
  }

  @Override
  public InventoryService get() {
    return proxyProvideRepository(sourceProvider.get(), storeProvider.get());
  }
}
