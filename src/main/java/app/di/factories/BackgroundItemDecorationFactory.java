/*
 * Adapts DecorationModuleD's background decoration to Dagger's Factory interface, with a Context
 * taken from its provider as the only input.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the background ItemDecoration. A new one is built through DecorationModuleD on every
 * get(), using the current Context.
 */
public final class BackgroundItemDecorationFactory implements dagger.internal.Factory<RecyclerView.ItemDecoration> {
  private final dagger.internal.Provider<Context> contextProvider;

  private BackgroundItemDecorationFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // The Context is read from the provider at call time rather than stored in a field, so this
    // factory holds no Context of its own between calls.
    return provideItemDecoration(contextProvider.get());
  }

  public static BackgroundItemDecorationFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new BackgroundItemDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
    // A null decoration from DecorationModuleD fails here with a NullPointerException instead of
    // being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DecorationModuleD.createBackgroundDecoration(context));
  }
}
