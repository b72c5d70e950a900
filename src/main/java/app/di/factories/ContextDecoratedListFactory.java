/*
 * Supplies a RecyclerView.ItemDecoration from
 * ModuleProviders2.provideDividerAccessibilityDecorator, which takes an Android Context and the
 * CartSettings. Both providers are kept from create() and read on each get(), which calls the
 * module method again every time.
 */
package app.di.factories;

import app.cart2.CartSettings;

public final class ContextDecoratedListFactory implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<android.content.Context> contextProvider;

  /**
   * CartSettings is the second argument to the module method. The Context-only divider in
   * ContextLinearLayoutFactory goes through provideDividerDecorator instead.
   */
  private final dagger.internal.Provider<CartSettings> settingsProvider;

  private ContextDecoratedListFactory(dagger.internal.Provider<android.content.Context> contextProvider,
      dagger.internal.Provider<CartSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextDecoratedListFactory create(
      dagger.internal.Provider<android.content.Context> contextProvider,
      dagger.internal.Provider<CartSettings> settingsProvider) {
    return new ContextDecoratedListFactory(contextProvider, settingsProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideDecoratedList(
      android.content.Context context, CartSettings settings) {
    // checkNotNull throws NullPointerException on a null decoration.
    return dagger.internal.Preconditions.checkNotNull(ModuleProviders2.provideDividerAccessibilityDecorator(context, settings));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    return provideDecoratedList(contextProvider.get(), settingsProvider.get());
  }
}
