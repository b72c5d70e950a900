/*
 * Serves CmsModule.productLayout as a Dagger Factory of RecyclerView.o_2 from a Context alone.
 * get() resolves the Context on every call and passes it on, and proxyProductLayout does the same
 * for a given Context. A null result throws NullPointerException.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductLayoutManagerFactory implements Factory<RecyclerView.o_2> {
  private final Provider<Context> contextProvider;

  private ProductLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.o_2 get() {
    return Preconditions.checkNotNullFromProvides(CmsModule.productLayout(contextProvider.get()));
  }

  public static ProductLayoutManagerFactory create(Provider<Context> contextProvider) {
    return new ProductLayoutManagerFactory(contextProvider);
  }

  /** Proxies {@link CmsModule#productLayout(Context)}. */
  public static RecyclerView.o_2 proxyProductLayout(Context context) {
    return Preconditions.checkNotNullFromProvides(CmsModule.productLayout(context));
  }
}
