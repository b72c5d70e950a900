package orderreview.modules;

import br0.e_2;
import br0.j_2;

/**
 * Each get() wraps the presenter from the source in a new SummaryHolder. No state is kept between
 * calls.
 */
public final class SummaryHolderProvider implements e_2<SummaryPresenter.SummaryHolder> {
  private final j_2<SummaryPresenter> provider;

  private SummaryHolderProvider(j_2<SummaryPresenter> provider) {
    this.provider = provider;
  }

  public static SummaryHolderProvider create(j_2<SummaryPresenter> provider) {
    return new SummaryHolderProvider(provider);
  }

  public static SummaryPresenter.SummaryHolder newInstance(SummaryPresenter presenter) {
    return new SummaryPresenter.SummaryHolder(presenter);
  }

  @Override
  public SummaryPresenter.SummaryHolder get() {
    return newInstance(provider.get());
  }
}
