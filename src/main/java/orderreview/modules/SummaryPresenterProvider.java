/*
 * Dagger factory that resolves an ImpressionTracker, an EventBus, a PriceFormatter and a Boolean
 * savings flag on each get(). It passes them to SummaryPresenter's package-private constructor
 * through newInstance.
 */
package orderreview.modules;

import com.evtetra.common.utils.price.PriceFormatter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;
import tracking.ImpressionTracker;

public final class SummaryPresenterProvider implements Factory<SummaryPresenter> {
  private final Provider<ImpressionTracker> impressionTracker;

  private final Provider<EventBus> eventBus;

  private final Provider<PriceFormatter> priceFormatter;

  /**
   * Supplies the showSavings flag. The presenter unboxes it into a primitive, so this provider
   * must not yield null.
   */
  private final Provider<Boolean> showSavings;

  private SummaryPresenterProvider(Provider<ImpressionTracker> impressionTracker,
      Provider<EventBus> eventBus, Provider<PriceFormatter> priceFormatter,
      Provider<Boolean> showSavings) {
    this.impressionTracker = impressionTracker;
    this.eventBus = eventBus;
    this.priceFormatter = priceFormatter;
    this.showSavings = showSavings;
  }

  public static SummaryPresenterProvider create(Provider<ImpressionTracker> impressionTracker,
      Provider<EventBus> eventBus, Provider<PriceFormatter> priceFormatter,
      Provider<Boolean> showSavings) {
    return new SummaryPresenterProvider(impressionTracker, eventBus, priceFormatter, showSavings);
  }

  /**
   * Arguments must follow SummaryPresenter's constructor order. The first three have distinct
   * types, so mixing them up fails to compile; the Boolean is matched by position only.
   */
  public static SummaryPresenter newInstance(ImpressionTracker impressionTracker,
      EventBus eventBus, PriceFormatter priceFormatter, Boolean showSavings) {
    return new SummaryPresenter(impressionTracker, eventBus, priceFormatter, showSavings);
  }

  @Override
  public SummaryPresenter get() {
    return newInstance(impressionTracker.get(), eventBus.get(), priceFormatter.get(), showSavings.get());
  }
}
