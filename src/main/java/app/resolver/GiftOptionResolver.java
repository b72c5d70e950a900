/*
 * Resolves a gift option field identifier to a FieldRule by looking it up in a table that the
 * constructor fills once. The table holds three entries, each a maxLengthRule from the given
 * FieldValidator, and none of them reads the item list. The class does not implement
 * ModelResolver, even though resolve has the same signature.
 */
package app.resolver;

import androidx.collection.ArrayMap;

import com.evtetra.common.interfaces.Function;

import java.util.List;
import java.util.Map;

import product.ProductDetailItem;

import app.rules.FieldRule;

import app.checkout4.FieldValidator;

/**
 * Maps gift option field identifiers to their maximum length rules.
 */
public class GiftOptionResolver {

    private Map<String, Function<List<ProductDetailItem>, FieldRule>> resolvers = new ArrayMap<>();

    public GiftOptionResolver(FieldValidator fieldValidator) {

        resolvers.put(
            "GIFT_OPTION_TO_FIELD_TYPE", list -> fieldValidator.maxLengthRule(14)
        );
        resolvers.put(
            "GIFT_OPTION_MESSAGE_FIELD_TYPE", list -> fieldValidator.maxLengthRule(60)
        );
        resolvers.put(
            "GIFT_OPTION_FROM_FIELD_TYPE", list -> fieldValidator.maxLengthRule(14)
        );
    }

    public FieldRule<?> resolve(String searchIdentifier, List<ProductDetailItem> productDetailItemList) {
        // Any other identifier, including null, raises IllegalArgumentException, and its message
        // lists the items passed in.
        if (!resolvers.containsKey(searchIdentifier)) {
            throw new IllegalArgumentException("The ModelData with searchIdentifier='" + searchIdentifier + "' must also be contained within the following list " + productDetailItemList);
        }
        return resolvers.get(searchIdentifier).apply(productDetailItemList);
    }

}
