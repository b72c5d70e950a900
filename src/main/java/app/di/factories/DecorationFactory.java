/*
 * Hands CmsModule.decoration to Dagger as a Factory of RecyclerView.o_2. get() resolves a
 * DividerDecoration on each call and passes it to the module, while proxyDecoration takes one
 * already resolved. A null module result becomes a NullPointerException via
 * checkNotNullFromProvides.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;
import cms.DividerDecoration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DecorationFactory implements Factory<RecyclerView.o_2> {
  private final Provider<DividerDecoration> decorationSource;

  private DecorationFactory(Provider<DividerDecoration> decorationSource) {
    this.decorationSource = decorationSource;
  }

  @Override
  public RecyclerView.o_2 get() {
    return Preconditions.checkNotNullFromProvides(CmsModule.decoration(decorationSource.get()));
  }

  public static DecorationFactory create(Provider<DividerDecoration> decorationSource) {
    return new DecorationFactory(decorationSource);
  }

  /** Proxies {@link CmsModule#decoration(DividerDecoration)}. */
  public static RecyclerView.o_2 proxyDecoration(DividerDecoration decorationSource) {
    return Preconditions.checkNotNullFromProvides(CmsModule.decoration(decorationSource));
  }
}
