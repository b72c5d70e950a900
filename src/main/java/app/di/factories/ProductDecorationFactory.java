package app.di.factories;

import android.content.Context;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import androidx.recyclerview.widget.RecyclerView;
import productviews.DecorationConfig;

/**
 * Produces a product decoration as RecyclerView.o_2 from a Context and a DecorationConfig, through
 * ViewDecorationModule.
 */
public final class ProductDecorationFactory implements e_2<RecyclerView.o_2> {
  private final j_2<Context> contextProvider;

  private final j_2<DecorationConfig> decoratorConfig;

  private ProductDecorationFactory(j_2<Context> contextProvider,
      j_2<DecorationConfig> decoratorConfig) {
    this.contextProvider = contextProvider;
    this.decoratorConfig = decoratorConfig;
  }

  @Override
  public RecyclerView.o_2 get() {
    // Both values are resolved on each call, the context first, and a new decoration is requested
    // every time get() runs.
    return i_2.d(ViewDecorationModule.productDecoration(contextProvider.get(), decoratorConfig.get()));
  }

  public static ProductDecorationFactory create(j_2<Context> contextProvider,
      j_2<DecorationConfig> decoratorConfig) {
    return new ProductDecorationFactory(contextProvider, decoratorConfig);
  }

  /** Proxies {@link ViewDecorationModule#productDecoration(Context, DecorationConfig)}. */
  public static RecyclerView.o_2 proxyProductDecoration(Context context,
      DecorationConfig decoratorConfig) {
    return i_2.d(ViewDecorationModule.productDecoration(context, decoratorConfig));
  }
}
