/*
 * Dagger factory for a divider decoration wrapped for accessibility. get() reads a Context and a
 * ModuleDividerStrategy from its providers, and provide() hands them to
 * AccessibilityDecoratorModule.createAccessibleDividerDecorator. That method builds a
 * DividerItemDecoration coloured with DividerColors.dividerColor and wraps it together with the
 * strategy.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.ModuleDividerStrategy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccessibleDividerDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  private final Provider<ModuleDividerStrategy> settingsProvider;

  private AccessibleDividerDecoratorFactory(Provider<Context> contextProvider,
      Provider<ModuleDividerStrategy> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // Both providers are queried on every call, and the module builds a new divider and a new
    // wrapper each time.
    return provide(contextProvider.get(), settingsProvider.get());
  }

  public static AccessibleDividerDecoratorFactory create(Provider<Context> contextProvider,
      Provider<ModuleDividerStrategy> settingsProvider) {
    return new AccessibleDividerDecoratorFactory(contextProvider, settingsProvider);
  }

  public static RecyclerView.ItemDecoration provide(Context context, ModuleDividerStrategy options) {
    return Preconditions.checkNotNullFromProvides(AccessibilityDecoratorModule.createAccessibleDividerDecorator(context, options));
  }
}
