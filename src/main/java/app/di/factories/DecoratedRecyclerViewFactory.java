/*
 * Supplies a RecyclerView.ItemDecoration from
 * RecyclerModuleProviders.provideAccessibilityDecorator, given an ItemDecorator and a
 * DecorationStrategy. Its inputs match AccessibleRecyclerViewFactory's exactly. The two differ
 * only in the module class whose method is called: ModuleProviders2 there and
 * RecyclerModuleProviders here.
 */
package app.di.factories;

import decoration.DecorationStrategy;
import decoration.ItemDecorator;

public final class DecoratedRecyclerViewFactory implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  /**
   * Read first in get(), ahead of the strategy provider.
   */
  private final dagger.internal.Provider<ItemDecorator> firstProvider;

  private final dagger.internal.Provider<DecorationStrategy> secondProvider;

  private DecoratedRecyclerViewFactory(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<DecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static DecoratedRecyclerViewFactory create(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<DecorationStrategy> secondProvider) {
    return new DecoratedRecyclerViewFactory(firstProvider, secondProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideDecoratedRecyclerView(
      ItemDecorator decorator, DecorationStrategy strategy) {
    // Both providers are read in get() before this runs. A null result makes checkNotNull throw
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(RecyclerModuleProviders.provideAccessibilityDecorator(decorator, strategy));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    return provideDecoratedRecyclerView(firstProvider.get(), secondProvider.get());
  }
}
