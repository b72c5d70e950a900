/*
 * Dagger factory for the inset divider decoration. get() reads a Context, and provide() passes it
 * to BackgroundDecoratorModule.createDividerDecorator, which builds a DividerItemDecoration inset
 * by DimenIds.dividerSpacing. A null from the module throws NullPointerException via
 * checkNotNullFromProvides.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DividerDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  private DividerDecoratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provide(contextProvider.get());
  }

  public static DividerDecoratorFactory create(Provider<Context> contextProvider) {
    return new DividerDecoratorFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provide(Context context) {
    return Preconditions.checkNotNullFromProvides(BackgroundDecoratorModule.createDividerDecorator(context));
  }
}
