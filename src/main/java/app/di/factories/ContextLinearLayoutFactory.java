package app.di.factories;

/**
 * Supplies the divider ItemDecoration from ModuleProviders2.provideDividerDecorator. It has the
 * same shape as the background-decorator factory but a different source.
 */
public final class ContextLinearLayoutFactory implements injection.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final injection.Provider<android.content.Context> contextProvider;

  private ContextLinearLayoutFactory(injection.Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextLinearLayoutFactory create(
      injection.Provider<android.content.Context> contextProvider) {
    return new ContextLinearLayoutFactory(contextProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideLinearLayoutManager(
      android.content.Context context) {
    return injection.NonNullChecker.checkNotNull(ModuleProviders2.provideDividerDecorator(context));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    // The Context is resolved on each call, not when the factory is created.
    return provideLinearLayoutManager(contextProvider.get());
  }
}
