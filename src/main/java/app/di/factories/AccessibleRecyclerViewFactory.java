/*
 * Supplies a RecyclerView.ItemDecoration built by ModuleProviders2.provideAccessibilityDecorator
 * from an ItemDecorator and a DecorationStrategy. The factory keeps only the two providers. The
 * decoration is requested when get() runs, and each call goes back to the module method, since
 * nothing is cached here.
 */
package app.di.factories;

import decoration.DecorationStrategy;
import decoration.ItemDecorator;

public final class AccessibleRecyclerViewFactory implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<ItemDecorator> firstProvider;

  private final dagger.internal.Provider<DecorationStrategy> secondProvider;

  private AccessibleRecyclerViewFactory(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<DecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AccessibleRecyclerViewFactory create(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<DecorationStrategy> secondProvider) {
    return new AccessibleRecyclerViewFactory(firstProvider, secondProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideAccessibleRecyclerView(
      ItemDecorator decorator, DecorationStrategy strategy) {
    // A null result from the module method ends in a NullPointerException from checkNotNull rather
    // than a null decoration.
    return dagger.internal.Preconditions.checkNotNull(ModuleProviders2.provideAccessibilityDecorator(decorator, strategy));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    // Providers are read left to right: the ItemDecorator first, then the strategy.
    return provideAccessibleRecyclerView(firstProvider.get(), secondProvider.get());
  }
}
