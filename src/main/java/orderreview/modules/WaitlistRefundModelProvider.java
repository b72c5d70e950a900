/*
 * Creates a WaitlistRefundModel on each get() from an EventBus and an ImpressionTracker resolved
 * from its providers, passed in that order through newInstance.
 */
package orderreview.modules;

import dagger.internal.Factory;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;
import tracking.ImpressionTracker;

public final class WaitlistRefundModelProvider implements Factory<WaitlistRefundModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ImpressionTracker> impressionProvider;

  private WaitlistRefundModelProvider(Provider<EventBus> eventBusProvider,
      Provider<ImpressionTracker> impressionProvider) {
    this.eventBusProvider = eventBusProvider;
    this.impressionProvider = impressionProvider;
  }

  public static WaitlistRefundModelProvider create(
      Provider<EventBus> eventBusProvider,
      Provider<ImpressionTracker> impressionProvider) {
    return new WaitlistRefundModelProvider(eventBusProvider, impressionProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can build a model directly. The
   * argument order is fixed by WaitlistRefundModel's constructor.
   */
  public static WaitlistRefundModel newInstance(EventBus eventBus,
      ImpressionTracker impressionTracker) {
    return new WaitlistRefundModel(eventBus, impressionTracker);
  }

  @Override
  public WaitlistRefundModel get() {
    return newInstance(eventBusProvider.get(), impressionProvider.get());
  }
}
