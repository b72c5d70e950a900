package app.di.factories;

import decoration.DecorationStrategy;
import decoration.ItemDecorator;

/**
 * A third factory with the ItemDecorator-plus-DecorationStrategy signature, delegating to
 * ModuleProviders2.provideAccessibilityDecorator. Binding it instead of a sibling changes where
 * the decorator comes from.
 */
public final class AccessibleRecyclerViewFactory implements injection.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final injection.Provider<ItemDecorator> firstProvider;

  private final injection.Provider<DecorationStrategy> secondProvider;

  private AccessibleRecyclerViewFactory(injection.Provider<ItemDecorator> firstProvider,
      injection.Provider<DecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AccessibleRecyclerViewFactory create(injection.Provider<ItemDecorator> firstProvider,
      injection.Provider<DecorationStrategy> secondProvider) {
    return new AccessibleRecyclerViewFactory(firstProvider, secondProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideAccessibleRecyclerView(
      ItemDecorator decorator, DecorationStrategy strategy) {
    return injection.NonNullChecker.checkNotNull(ModuleProviders2.provideAccessibilityDecorator(decorator, strategy));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    // The decorator provider is queried before the strategy provider on each call.
    return provideAccessibleRecyclerView(firstProvider.get(), secondProvider.get());
  }
}
