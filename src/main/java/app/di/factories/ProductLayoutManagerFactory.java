package app.di.factories;

import android.content.Context;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Produces the product layout from a Context through CmsModule, not ViewDecorationModule as
 * ContextLayoutManagerFactory does. The Context is resolved on each get().
 */
public final class ProductLayoutManagerFactory implements e_2<RecyclerView.o_2> {
  private final j_2<Context> contextProvider;

  private ProductLayoutManagerFactory(j_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.o_2 get() {
    return i_2.d(CmsModule.productLayout(contextProvider.get()));
  }

  public static ProductLayoutManagerFactory create(j_2<Context> contextProvider) {
    return new ProductLayoutManagerFactory(contextProvider);
  }

  /** Proxies {@link CmsModule#productLayout(Context)}. */
  public static RecyclerView.o_2 proxyProductLayout(Context context) {
    return i_2.d(CmsModule.productLayout(context));
  }
}
