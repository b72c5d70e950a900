package app.di.factories;

import app.inventory.source.InventorySource;
import app.inventory.store.InventoryStore;
import app.services.InventoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides InventoryService through CoreModule.provideCartPresenter. Both inputs are resolved on
 * every get().
 */
public final class RepositoryFactory implements Factory<InventoryService> {
  private final Provider<InventorySource> sourceProvider;

  private final Provider<InventoryStore> storeProvider;

  private RepositoryFactory(Provider<InventorySource> sourceProvider,
                            Provider<InventoryStore> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
  }

  public static RepositoryFactory create(Provider<InventorySource> sourceProvider,
                                         Provider<InventoryStore> storeProvider) {
    return new RepositoryFactory(sourceProvider, storeProvider);
  }

  public static InventoryService proxyProvideRepository(InventorySource source,
                                                        InventoryStore store) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideCartPresenter(source, store));
  }

  @Override
  public InventoryService get() {
    // Java evaluates these arguments left to right, so the source is resolved before the store.
    // Keep that order if either provider has side effects.
    return proxyProvideRepository(sourceProvider.get(), storeProvider.get());
  }
}
