/*
 * Produces a RecyclerView.o_2 through ViewDecorationModule.productDecoration from a Context and a
 * DecorationConfig. get() resolves both providers on each call, the Context first, and hands them
 * to the module; the static proxy does the same for values already resolved. A null from the
 * module is turned into a NullPointerException.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import productviews.DecorationConfig;

public final class ProductDecorationFactory implements Factory<RecyclerView.o_2> {
  private final Provider<Context> contextProvider;

  /**
   * ContextLayoutManagerFactory needs only the Context, but this factory also needs a
   * DecorationConfig.
   */
  private final Provider<DecorationConfig> decoratorConfig;

  private ProductDecorationFactory(Provider<Context> contextProvider,
      Provider<DecorationConfig> decoratorConfig) {
    this.contextProvider = contextProvider;
    this.decoratorConfig = decoratorConfig;
  }

  @Override
  public RecyclerView.o_2 get() {
    return Preconditions.checkNotNullFromProvides(ViewDecorationModule.productDecoration(contextProvider.get(), decoratorConfig.get()));
  }

  public static ProductDecorationFactory create(Provider<Context> contextProvider,
      Provider<DecorationConfig> decoratorConfig) {
    return new ProductDecorationFactory(contextProvider, decoratorConfig);
  }

  /** Proxies {@link ViewDecorationModule#productDecoration(Context, DecorationConfig)}. */
  public static RecyclerView.o_2 proxyProductDecoration(Context context,
      DecorationConfig decoratorConfig) {
    return Preconditions.checkNotNullFromProvides(ViewDecorationModule.productDecoration(context, decoratorConfig));
  }
}
