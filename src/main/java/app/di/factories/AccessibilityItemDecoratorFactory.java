/*
 * Builds the accessibility RecyclerView decoration for Dagger. create() captures two providers,
 * and each get() pulls fresh values from both and hands them to the static provideItemDecoration.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

/**
 * Supplies the accessibility ItemDecoration from an ItemDecorator and a PerModuleDecorationStrategy. They
 * are passed in that order to DecorationModuleD.createAccessibilityDecoration.
 */
public final class AccessibilityItemDecoratorFactory implements dagger.internal.Factory<RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<ItemDecorator> firstProvider;

  private final dagger.internal.Provider<PerModuleDecorationStrategy> secondProvider;

  private AccessibilityItemDecoratorFactory(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<PerModuleDecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // Both providers are queried on every call and nothing is kept, so whether the same decorator
    // or strategy object comes back again depends only on how those providers are scoped.
    return provideItemDecoration(firstProvider.get(), secondProvider.get());
  }

  public static AccessibilityItemDecoratorFactory create(dagger.internal.Provider<ItemDecorator> firstProvider,
      dagger.internal.Provider<PerModuleDecorationStrategy> secondProvider) {
    return new AccessibilityItemDecoratorFactory(firstProvider, secondProvider);
  }

  public static RecyclerView.ItemDecoration provideItemDecoration(ItemDecorator first,
      PerModuleDecorationStrategy second) {
    // checkNotNullFromProvides throws a NullPointerException if DecorationModuleD returns null, so
    // a null decoration is never handed to a RecyclerView.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DecorationModuleD.createAccessibilityDecoration(first, second));
  }
}
