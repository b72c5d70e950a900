package orderreview.modules;

import br0.e_2;
import br0.j_2;
import app.binding.CheckoutController;
import j01.c_2;

/**
 * Builds a new DetailModel from the event bus and CheckoutController sources on each get().
 */
public final class DetailModelProvider implements e_2<DetailModel> {
  private final j_2<c_2> eventBus;

  private final j_2<CheckoutController> detailService;

  private DetailModelProvider(j_2<c_2> eventBus,
      j_2<CheckoutController> detailService) {
    this.eventBus = eventBus;
    this.detailService = detailService;
  }

  public static DetailModelProvider create(j_2<c_2> eventBus,
      j_2<CheckoutController> detailService) {
    return new DetailModelProvider(eventBus, detailService);
  }

  /**
   * Direct construction that skips the held sources. Argument order follows the DetailModel
   * constructor.
   */
  public static DetailModel newInstance(c_2 eventBus,
      CheckoutController detailService) {
    return new DetailModel(eventBus, detailService);
  }

  @Override
  public DetailModel get() {
    return newInstance(eventBus.get(), detailService.get());
  }
}
