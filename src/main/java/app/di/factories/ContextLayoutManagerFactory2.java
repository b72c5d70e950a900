/*
 * Supplies a RecyclerView.ItemDecoration, not a layout manager, by passing an Android Context to
 * DecoratorProviders.provideBackgroundDecorator. The Context provider is stored by create() and
 * read on each get(), which calls the module method again each time.
 */
package app.di.factories;

public final class ContextLayoutManagerFactory2 implements dagger.internal.Factory<androidx.recyclerview.widget.RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<android.content.Context> contextProvider;

  private ContextLayoutManagerFactory2(dagger.internal.Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextLayoutManagerFactory2 create(dagger.internal.Provider<android.content.Context> contextProvider) {
    return new ContextLayoutManagerFactory2(contextProvider);
  }

  public static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideLayoutManager(android.content.Context context) {
    // A null decoration from the module method becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(DecoratorProviders.provideBackgroundDecorator(context));
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration get() {
    return provideLayoutManager(contextProvider.get());
  }
}
