package display;

import controllers.InventoryService;
import pricing.PricingSource;

/**
 * The inventory of the displayed cart with its prices.
 */
public class DisplayInventoryService implements InventoryService {

    private final DisplayModel displayModel;
    private final PricingSource priceSource;

    public DisplayInventoryService(DisplayModel displayModel, PricingSource priceSource) {
        this.displayModel = displayModel;
        this.priceSource = priceSource;
    }
}
