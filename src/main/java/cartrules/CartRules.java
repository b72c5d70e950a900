package cartrules;

import com.evtetra.models.bo.checkout.LineItemBO;

import java.util.List;

/**
 * Whether the cart's line items may be checked out as they are.
 */
public interface CartRules {

    boolean isValid(List<LineItemBO> items);
}
