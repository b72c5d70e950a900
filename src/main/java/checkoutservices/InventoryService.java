package checkoutservices;

import com.evtetra.models.bo.checkout.LineItemBO;

import java.util.List;

import rt0.q_2;

/**
 * The cart's line items with their current inventory.
 */
public interface InventoryService {

    q_2<List<LineItemBO>> getItems();
}
