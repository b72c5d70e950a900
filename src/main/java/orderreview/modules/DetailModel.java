package orderreview.modules;

import app.binding.CheckoutController;
import j01.c_2;

/**
 * The order review's details: the event bus its modules post to, and the controller that opens
 * their pages.
 */
public class DetailModel {

    private final c_2 eventBus;
    private final CheckoutController detailService;

    public DetailModel(final c_2 eventBus, final CheckoutController detailService) {
        this.eventBus = eventBus;
        this.detailService = detailService;
    }
}
