package orderreview.modules;

import br0.e_2;
import br0.j_2;
import j01.c_2;
import tracking.ImpressionTracker;

/**
 * Builds a new WaitlistRefundModel on each get() from an event bus source and a tracker source.
 */
public final class WaitlistRefundModelProvider implements e_2<WaitlistRefundModel> {
  private final j_2<c_2> eventBusProvider;

  private final j_2<ImpressionTracker> impressionProvider;

  private WaitlistRefundModelProvider(j_2<c_2> eventBusProvider,
      j_2<ImpressionTracker> impressionProvider) {
    this.eventBusProvider = eventBusProvider;
    this.impressionProvider = impressionProvider;
  }

  public static WaitlistRefundModelProvider create(
      j_2<c_2> eventBusProvider,
      j_2<ImpressionTracker> impressionProvider) {
    return new WaitlistRefundModelProvider(eventBusProvider, impressionProvider);
  }

  /**
   * Direct construction. The event bus comes first and the tracker second, matching the
   * WaitlistRefundModel constructor.
   */
  public static WaitlistRefundModel newInstance(c_2 eventBus,
      ImpressionTracker impressionTracker) {
    return new WaitlistRefundModel(eventBus, impressionTracker);
  }

  @Override
  public WaitlistRefundModel get() {
    return newInstance(eventBusProvider.get(), impressionProvider.get());
  }
}
