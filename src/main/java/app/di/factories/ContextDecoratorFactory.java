/*
 * Dagger factory for a RecyclerView decoration that CmsModule.provideContextDecorator builds from
 * a Context alone. get() reads the Context on every call. provide() checks the module's result and
 * throws NullPointerException if it is null.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  private ContextDecoratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provide(contextProvider.get());
  }

  public static ContextDecoratorFactory create(Provider<Context> contextProvider) {
    return new ContextDecoratorFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CmsModule.provideContextDecorator(context));
  }
}
