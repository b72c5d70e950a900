package orderreview.modules;

import br0.e_2;
import br0.j_2;
import com.evtetra.common.utils.price.PriceFormatter;
import j01.c_2;
import tracking.ImpressionTracker;

/**
 * Builds SummaryPresenter from four sources. Its constructor is package-private, so this factory
 * is the route from outside the package.
 */
public final class SummaryPresenterProvider implements e_2<SummaryPresenter> {
  private final j_2<ImpressionTracker> impressionTracker;

  private final j_2<c_2> eventBus;

  private final j_2<PriceFormatter> priceFormatter;

  private final j_2<Boolean> showSavings;

  private SummaryPresenterProvider(j_2<ImpressionTracker> impressionTracker,
      j_2<c_2> eventBus, j_2<PriceFormatter> priceFormatter,
      j_2<Boolean> showSavings) {
    this.impressionTracker = impressionTracker;
    this.eventBus = eventBus;
    this.priceFormatter = priceFormatter;
    this.showSavings = showSavings;
  }

  public static SummaryPresenterProvider create(j_2<ImpressionTracker> impressionTracker,
      j_2<c_2> eventBus, j_2<PriceFormatter> priceFormatter,
      j_2<Boolean> showSavings) {
    return new SummaryPresenterProvider(impressionTracker, eventBus, priceFormatter, showSavings);
  }

  /**
   * The tracker comes before the event bus here. Keep this order in line with the SummaryPresenter
   * constructor.
   */
  public static SummaryPresenter newInstance(ImpressionTracker impressionTracker,
      c_2 eventBus, PriceFormatter priceFormatter, Boolean showSavings) {
    return new SummaryPresenter(impressionTracker, eventBus, priceFormatter, showSavings);
  }

  @Override
  public SummaryPresenter get() {
    // A null from showSavings fails with NullPointerException when the presenter unboxes it.
    return newInstance(impressionTracker.get(), eventBus.get(), priceFormatter.get(), showSavings.get());
  }
}
