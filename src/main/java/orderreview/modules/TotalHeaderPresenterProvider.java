/*
 * Builds a TotalHeaderPresenter on each get() from an ImpressionTracker and a Boolean action flag
 * taken from its two providers. The presenter's constructor is package-private, so creation goes
 * through this factory or other code in this package.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import tracking.ImpressionTracker;

public final class TotalHeaderPresenterProvider implements Factory<TotalHeaderPresenter> {
  private final Provider<ImpressionTracker> impressionProvider;

  /**
   * The presenter's constructor unboxes this value, so it must not be null.
   */
  private final Provider<Boolean> showActionProvider;

  private TotalHeaderPresenterProvider(Provider<ImpressionTracker> impressionProvider,
      Provider<Boolean> showActionProvider) {
    this.impressionProvider = impressionProvider;
    this.showActionProvider = showActionProvider;
  }

  public static TotalHeaderPresenterProvider create(
      Provider<ImpressionTracker> impressionProvider, Provider<Boolean> showActionProvider) {
    return new TotalHeaderPresenterProvider(impressionProvider, showActionProvider);
  }

  public static TotalHeaderPresenter newInstance(ImpressionTracker impressionTracker,
      Boolean showAction) {
    return new TotalHeaderPresenter(impressionTracker, showAction);
  }

  @Override
  public TotalHeaderPresenter get() {
    return newInstance(impressionProvider.get(), showActionProvider.get());
  }
}
