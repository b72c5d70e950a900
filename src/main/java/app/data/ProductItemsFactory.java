package app.data;

import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.checkout.ShippingBO;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartInStockItem;
import product.ProductDetailItem;

/**
 * Makes a module for each line of the cart that is in stock, each under a new id.
 */
public class ProductItemsFactory {
    private final DataSource idGenerator;

    public ProductItemsFactory(DataSource idGenerator) {
        this.idGenerator = idGenerator;
    }

    public Result create(CartBO cart, Options options) {
        Result result = new Result();
        for (ShippingBO shipping : cart.shippingBOList) {
            for (LineItemBO lineItem : shipping.items) {
                if (!lineItem.isOutOfStock()) {
                    int id = idGenerator.nextId();
                    result.items.add(new CartInStockItem(id, lineItem));
                    result.ids.add(id);
                }
            }
        }
        return result;
    }

    /**
     * How the cart's items are made.
     */
    public static class Options {
    }

    public static class Result {
        public final List<ProductDetailItem> items = new ArrayList<>();
        public final List<Integer> ids = new ArrayList<>();
    }
}
