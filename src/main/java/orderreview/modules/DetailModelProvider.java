/*
 * Factory for DetailModel. On each get() it resolves an EventBus and a CheckoutController and
 * passes them, in that order, to DetailModel's constructor through newInstance.
 */
package orderreview.modules;

import app.binding.CheckoutController;
import dagger.internal.Factory;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;

public final class DetailModelProvider implements Factory<DetailModel> {
  private final Provider<EventBus> eventBus;

  /**
   * Although the field is named detailService, it supplies a CheckoutController, which newInstance
   * forwards as DetailModel's second argument.
   */
  private final Provider<CheckoutController> detailService;

  private DetailModelProvider(Provider<EventBus> eventBus,
      Provider<CheckoutController> detailService) {
    this.eventBus = eventBus;
    this.detailService = detailService;
  }

  public static DetailModelProvider create(Provider<EventBus> eventBus,
      Provider<CheckoutController> detailService) {
    return new DetailModelProvider(eventBus, detailService);
  }

  public static DetailModel newInstance(EventBus eventBus,
      CheckoutController detailService) {
    return new DetailModel(eventBus, detailService);
  }

  @Override
  public DetailModel get() {
    return newInstance(eventBus.get(), detailService.get());
  }
}
