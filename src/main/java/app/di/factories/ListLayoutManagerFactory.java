/*
 * Routes ListLayoutModule.listLayoutManager through a Dagger Factory of RecyclerView.o_2,
 * combining a LayoutSource and a LayoutDecorator. get() resolves both providers anew on each call,
 * source before decorator, and proxyListLayoutManager does the same for resolved values. A null
 * module result becomes a NullPointerException.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import layouts.LayoutDecorator;
import layouts.LayoutSource;

public final class ListLayoutManagerFactory implements Factory<RecyclerView.o_2> {
  /**
   * Despite the name, holds a Provider of LayoutSource; the proxy reuses this name, and
   * decoratorProvider, for plain resolved values.
   */
  private final Provider<LayoutSource> layoutProvider;

  private final Provider<LayoutDecorator> decoratorProvider;

  private ListLayoutManagerFactory(Provider<LayoutSource> layoutProvider,
      Provider<LayoutDecorator> decoratorProvider) {
    this.layoutProvider = layoutProvider;
    this.decoratorProvider = decoratorProvider;
  }

  @Override
  public RecyclerView.o_2 get() {
    return Preconditions.checkNotNullFromProvides(ListLayoutModule.listLayoutManager(layoutProvider.get(), decoratorProvider.get()));
  }

  public static ListLayoutManagerFactory create(
      Provider<LayoutSource> layoutProvider, Provider<LayoutDecorator> decoratorProvider) {
    return new ListLayoutManagerFactory(layoutProvider, decoratorProvider);
  }

  /** Proxies {@link ListLayoutModule#listLayoutManager(LayoutSource, LayoutDecorator)}. */
  public static RecyclerView.o_2 proxyListLayoutManager(LayoutSource layoutProvider,
      LayoutDecorator decoratorProvider) {
    return Preconditions.checkNotNullFromProvides(ListLayoutModule.listLayoutManager(layoutProvider, decoratorProvider));
  }
}
