/*
 * Dagger factory for the background item decoration. get() reads a Context, and provide() passes
 * it to BackgroundDecoratorModule.createBackgroundDecorator, which builds a
 * BackgroundItemDecorator coloured with ColorIds.itemBackground. A null result makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BackgroundDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  private BackgroundDecoratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provide(contextProvider.get());
  }

  public static BackgroundDecoratorFactory create(Provider<Context> contextProvider) {
    return new BackgroundDecoratorFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provide(Context context) {
    return Preconditions.checkNotNullFromProvides(BackgroundDecoratorModule.createBackgroundDecorator(context));
  }
}
