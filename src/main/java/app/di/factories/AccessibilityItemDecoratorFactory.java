package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

/**
 * Supplies the accessibility ItemDecoration from an ItemDecorator and a PerModuleDecorationStrategy. They
 * are passed in that order to DecorationModuleD.createAccessibilityDecoration.
 */
public final class AccessibilityItemDecoratorFactory implements br0.e_2<RecyclerView.ItemDecoration> {
  private final br0.j_2<ItemDecorator> firstProvider;

  private final br0.j_2<PerModuleDecorationStrategy> secondProvider;

  private AccessibilityItemDecoratorFactory(br0.j_2<ItemDecorator> firstProvider,
      br0.j_2<PerModuleDecorationStrategy> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideItemDecoration(firstProvider.get(), secondProvider.get());
  }

  public static AccessibilityItemDecoratorFactory create(br0.j_2<ItemDecorator> firstProvider,
      br0.j_2<PerModuleDecorationStrategy> secondProvider) {
    return new AccessibilityItemDecoratorFactory(firstProvider, secondProvider);
  }

  /**
   * Both inputs are resolved on each get(), so every call builds from fresh provider values.
   */
  public static RecyclerView.ItemDecoration provideItemDecoration(ItemDecorator first,
      PerModuleDecorationStrategy second) {
    return br0.i_2.d(DecorationModuleD.createAccessibilityDecoration(first, second));
  }
}
