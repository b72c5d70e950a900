package orderreview.modules;

import app.binding.CheckoutController;
import org.greenrobot.eventbus.EventBus;

/**
 * The order review's details: the event bus its modules post to, and the controller that opens
 * their pages.
 */
public class DetailModel {

    private final EventBus eventBus;
    private final CheckoutController detailService;

    public DetailModel(final EventBus eventBus, final CheckoutController detailService) {
        this.eventBus = eventBus;
        this.detailService = detailService;
    }
}
