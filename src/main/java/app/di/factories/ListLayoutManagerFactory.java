package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import androidx.recyclerview.widget.RecyclerView;
import layouts.LayoutDecorator;
import layouts.LayoutSource;

/**
 * This is one of several factories in this package that produce RecyclerView.o_2. This one
 * combines a layout source with a decorator through ListLayoutModule.
 */
public final class ListLayoutManagerFactory implements e_2<RecyclerView.o_2> {
  private final j_2<LayoutSource> layoutProvider;

  private final j_2<LayoutDecorator> decoratorProvider;

  private ListLayoutManagerFactory(j_2<LayoutSource> layoutProvider,
      j_2<LayoutDecorator> decoratorProvider) {
    this.layoutProvider = layoutProvider;
    this.decoratorProvider = decoratorProvider;
  }

  @Override
  public RecyclerView.o_2 get() {
    // Both providers are read on every get(), so each call builds from whatever they return at
    // that moment.
    return i_2.d(ListLayoutModule.listLayoutManager(layoutProvider.get(), decoratorProvider.get()));
  }

  public static ListLayoutManagerFactory create(
      j_2<LayoutSource> layoutProvider, j_2<LayoutDecorator> decoratorProvider) {
    return new ListLayoutManagerFactory(layoutProvider, decoratorProvider);
  }

  /** Proxies {@link ListLayoutModule#listLayoutManager(LayoutSource, LayoutDecorator)}. */
  public static RecyclerView.o_2 proxyListLayoutManager(LayoutSource layoutProvider,
      LayoutDecorator decoratorProvider) {
    return i_2.d(ListLayoutModule.listLayoutManager(layoutProvider, decoratorProvider));
  }
}
