/*
 * Supplies a RecyclerView.ItemDecoration from DecoratorProviders.provideAccessibilityDecorator,
 * given an ItemDecorator and a PerModuleDecorationStrategy. It differs from
 * AccessibleRecyclerViewFactory and DecoratedRecyclerViewFactory in two ways: it takes a
 * PerModuleDecorationStrategy rather than a DecorationStrategy, and it delegates to
 * DecoratorProviders. Both providers are read on each get().
 */
package app.di.factories;

import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

public final class RecyclerViewFactory implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<ItemDecorator> firstProvider;

  /**
   * Typed to PerModuleDecorationStrategy, so a provider of a plain DecorationStrategy cannot be
   * passed to create(), because generic provider types do not convert.
   */
  private final dagger.internal.Provider<PerModuleDecorationStrategy> secondProvider;

  private RecyclerViewFactory(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<PerModuleDecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static RecyclerViewFactory create(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<PerModuleDecorationStrategy> secondProvider) {
    return new RecyclerViewFactory(firstProvider, secondProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideRecyclerView(
      ItemDecorator decorator, PerModuleDecorationStrategy strategy) {
    return dagger.internal.Preconditions.checkNotNull(DecoratorProviders.provideAccessibilityDecorator(decorator, strategy));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    return provideRecyclerView(firstProvider.get(), secondProvider.get());
  }
}
