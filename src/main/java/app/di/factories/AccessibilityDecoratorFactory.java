package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import decoration.DecorationStrategy;
import decoration.ItemDecorator;

/**
 * Wraps the injected ItemDecorator and DecorationStrategy in an accessibility decorator. Unlike
 * AccessibleDividerDecoratorFactory, it builds no divider itself.
 */
public final class AccessibilityDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<ItemDecorator> accessibilityConfigProvider;

  private final Provider<DecorationStrategy> accessibilityOptionsProvider;

  private AccessibilityDecoratorFactory(Provider<ItemDecorator> accessibilityConfigProvider,
      Provider<DecorationStrategy> accessibilityOptionsProvider) {
    this.accessibilityConfigProvider = accessibilityConfigProvider;
    this.accessibilityOptionsProvider = accessibilityOptionsProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // Config is read before options, matching createAccessibilityDecorator's parameter order. The
    // two types differ, so a swapped order would not compile.
    return provide(accessibilityConfigProvider.get(), accessibilityOptionsProvider.get());
  }

  public static AccessibilityDecoratorFactory create(
      Provider<ItemDecorator> accessibilityConfigProvider,
      Provider<DecorationStrategy> accessibilityOptionsProvider) {
    return new AccessibilityDecoratorFactory(accessibilityConfigProvider, accessibilityOptionsProvider);
  }

  public static RecyclerView.ItemDecoration provide(ItemDecorator config,
      DecorationStrategy options) {
    return Preconditions.checkNotNullFromProvides(AccessibilityDecoratorModule.createAccessibilityDecorator(config, options));
  }
}
