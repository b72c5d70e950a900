/*
 * Supplies a RecyclerView.ItemDecoration, not a layout manager, by passing an Android Context to
 * ModuleProviders2.provideDividerDecorator. The Context is read from its provider only when get()
 * runs, and each call reaches the module method again.
 */
package app.di.factories;

public final class ContextLinearLayoutFactory implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<android.content.Context> contextProvider;

  private ContextLinearLayoutFactory(dagger.internal.Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextLinearLayoutFactory create(
      dagger.internal.Provider<android.content.Context> contextProvider) {
    return new ContextLinearLayoutFactory(contextProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideLinearLayoutManager(
      android.content.Context context) {
    // checkNotNull throws NullPointerException instead of returning a null divider decoration.
    return dagger.internal.Preconditions.checkNotNull(ModuleProviders2.provideDividerDecorator(context));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    return provideLinearLayoutManager(contextProvider.get());
  }
}
