/*
 * Supplies a RecyclerView item decoration: get() resolves the Context and passes it to
 * RecyclerModuleProviders.provideBackgroundDecorator, which builds a new BackgroundItemDecorator
 * colored with ColorIds.colorId35 on each call.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  private DecoratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DecoratorFactory create(Provider<Context> contextProvider) {
    return new DecoratorFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration proxyProvideDecorator(Context context) {
    // Goes to the RecyclerModuleProviders method, not the same-named one in DecoratorProviders
    // that colors with colorId16.
    return Preconditions.checkNotNullFromProvides(RecyclerModuleProviders.provideBackgroundDecorator(context));
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return proxyProvideDecorator(contextProvider.get());
  }
}
