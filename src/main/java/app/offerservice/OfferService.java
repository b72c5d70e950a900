package app.offerservice;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The items of the order that an eligible credit offer pays, with their quantities.
 */
public class OfferService {
    private final Map<String, Integer> items = new LinkedHashMap<>();

    public void registerItem(String itemNumber, int quantity) {
        items.put(itemNumber, quantity);
    }
}
