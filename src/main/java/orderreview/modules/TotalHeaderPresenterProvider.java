package orderreview.modules;

import br0.e_2;
import br0.j_2;
import tracking.ImpressionTracker;

/**
 * Builds TotalHeaderPresenter from a tracker and a flag source. Its constructor is
 * package-private.
 */
public final class TotalHeaderPresenterProvider implements e_2<TotalHeaderPresenter> {
  private final j_2<ImpressionTracker> impressionProvider;

  private final j_2<Boolean> showActionProvider;

  private TotalHeaderPresenterProvider(j_2<ImpressionTracker> impressionProvider,
      j_2<Boolean> showActionProvider) {
    this.impressionProvider = impressionProvider;
    this.showActionProvider = showActionProvider;
  }

  public static TotalHeaderPresenterProvider create(
      j_2<ImpressionTracker> impressionProvider, j_2<Boolean> showActionProvider) {
    return new TotalHeaderPresenterProvider(impressionProvider, showActionProvider);
  }

  public static TotalHeaderPresenter newInstance(ImpressionTracker impressionTracker,
      Boolean showAction) {
    return new TotalHeaderPresenter(impressionTracker, showAction);
  }

  @Override
  public TotalHeaderPresenter get() {
    // A null from showActionProvider throws NullPointerException when the presenter unboxes it.
    return newInstance(impressionProvider.get(), showActionProvider.get());
  }
}
