/*
 * Turns ViewDecorationModule.contextLayoutManager into a Dagger Factory of RecyclerView.o_2. get()
 * resolves the Context anew on each call and passes it to the module, while the static proxy takes
 * a Context directly. Both paths reject a null module result with a NullPointerException.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextLayoutManagerFactory implements Factory<RecyclerView.o_2> {
  private final Provider<Context> contextProvider;

  private ContextLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.o_2 get() {
    return Preconditions.checkNotNullFromProvides(ViewDecorationModule.contextLayoutManager(contextProvider.get()));
  }

  public static ContextLayoutManagerFactory create(
      Provider<Context> contextProvider) {
    return new ContextLayoutManagerFactory(contextProvider);
  }

  /** Proxies {@link ViewDecorationModule#contextLayoutManager(Context)}. */
  public static RecyclerView.o_2 proxyContextLayoutManager(
      Context context) {
    return Preconditions.checkNotNullFromProvides(ViewDecorationModule.contextLayoutManager(context));
  }
}
