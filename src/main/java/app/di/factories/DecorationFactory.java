package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;
import br0.e_2;
import br0.i_2;
import br0.j_2;
import cms.DividerDecoration;

/**
 * Turns a DividerDecoration into RecyclerView.o_2 through CmsModule.decoration. The decoration is
 * resolved and passed through again on each get().
 */
public final class DecorationFactory implements e_2<RecyclerView.o_2> {
  private final j_2<DividerDecoration> decorationSource;

  private DecorationFactory(j_2<DividerDecoration> decorationSource) {
    this.decorationSource = decorationSource;
  }

  @Override
  public RecyclerView.o_2 get() {
    return i_2.d(CmsModule.decoration(decorationSource.get()));
  }

  public static DecorationFactory create(j_2<DividerDecoration> decorationSource) {
    return new DecorationFactory(decorationSource);
  }

  /** Proxies {@link CmsModule#decoration(DividerDecoration)}. */
  public static RecyclerView.o_2 proxyDecoration(DividerDecoration decorationSource) {
    return i_2.d(CmsModule.decoration(decorationSource));
  }
}
