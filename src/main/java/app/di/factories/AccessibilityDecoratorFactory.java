/*
 * Supplies a RecyclerView.ItemDecoration to a Dagger graph by delegating to
 * AccessibilityDecoratorModule. The constructor is private, so callers get an instance through
 * create(). get() then reads one value from each provider and passes them to provide(), which can
 * also be called statically without any factory.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

/**
 * Wraps the injected ItemDecorator and PerModuleDecorationStrategy in an accessibility decorator. Unlike
 * AccessibleDividerDecoratorFactory, it builds no divider itself.
 */
public final class AccessibilityDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<ItemDecorator> accessibilityConfigProvider;

  private final Provider<PerModuleDecorationStrategy> accessibilityOptionsProvider;

  private AccessibilityDecoratorFactory(Provider<ItemDecorator> accessibilityConfigProvider,
      Provider<PerModuleDecorationStrategy> accessibilityOptionsProvider) {
    this.accessibilityConfigProvider = accessibilityConfigProvider;
    this.accessibilityOptionsProvider = accessibilityOptionsProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // Nothing is kept between calls: each call queries both providers again, and the module builds
    // its decorator with new, so each call yields a distinct decorator object.
    return provide(accessibilityConfigProvider.get(), accessibilityOptionsProvider.get());
  }

  public static AccessibilityDecoratorFactory create(
      Provider<ItemDecorator> accessibilityConfigProvider,
      Provider<PerModuleDecorationStrategy> accessibilityOptionsProvider) {
    return new AccessibilityDecoratorFactory(accessibilityConfigProvider, accessibilityOptionsProvider);
  }

  public static RecyclerView.ItemDecoration provide(ItemDecorator config,
      PerModuleDecorationStrategy options) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null; otherwise
    // it returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(AccessibilityDecoratorModule.createAccessibilityDecorator(config, options));
  }
}
