package app.di.factories;

import android.content.Context;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Produces RecyclerView.o_2 from a Context alone through ViewDecorationModule. The Context is read
 * from its provider on each get() call rather than held.
 */
public final class ContextLayoutManagerFactory implements e_2<RecyclerView.o_2> {
  private final j_2<Context> contextProvider;

  private ContextLayoutManagerFactory(j_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.o_2 get() {
    return i_2.d(ViewDecorationModule.contextLayoutManager(contextProvider.get()));
  }

  public static ContextLayoutManagerFactory create(
      j_2<Context> contextProvider) {
    return new ContextLayoutManagerFactory(contextProvider);
  }

  /** Proxies {@link ViewDecorationModule#contextLayoutManager(Context)}. */
  public static RecyclerView.o_2 proxyContextLayoutManager(
      Context context) {
    return i_2.d(ViewDecorationModule.contextLayoutManager(context));
  }
}
