package app.di.factories;

import decoration.DecorationStrategy;
import decoration.ItemDecorator;

/**
 * Takes the same inputs as the other accessibility-decorator factories, but delegates to
 * DecoratorProviders.provideAccessibilityDecorator. Which factory is bound decides the source.
 */
public final class RecyclerViewFactory implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<ItemDecorator> firstProvider;

  private final dagger.internal.Provider<DecorationStrategy> secondProvider;

  private RecyclerViewFactory(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<DecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static RecyclerViewFactory create(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<DecorationStrategy> secondProvider) {
    return new RecyclerViewFactory(firstProvider, secondProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideRecyclerView(
      ItemDecorator decorator, DecorationStrategy strategy) {
    return dagger.internal.Preconditions.checkNotNull(DecoratorProviders.provideAccessibilityDecorator(decorator, strategy));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    // Providers are queried on each call, decorator first, and no decoration is kept between
    // calls.
    return provideRecyclerView(firstProvider.get(), secondProvider.get());
  }
}
