package checkoutservices;

import com.evtetra.models.bo.checkout.LineItemBO;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * The cart's line items with their current inventory.
 */
public interface InventoryService {

    Single<List<LineItemBO>> getItems();
}
