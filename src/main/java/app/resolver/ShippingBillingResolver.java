/*
 * Resolves shipping, billing, account and switcher field identifiers to FieldRules through a table
 * of 26 entries that the constructor builds once from a FieldValidator. Most entries return a
 * fixed rule and ignore the list. BILLING_STATE and BILLING_COUNTRY instead search the list, and
 * the form fields the ModuleItemsExtractor expands from it, for a ModelDataField and build a
 * sameValueRule against it. The lambdas run only when resolve is called, so those searches see the
 * list given to that call.
 */
package app.resolver;

import androidx.collection.ArrayMap;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.interfaces.Function;

import forms.FormField;
import app.fields.ModelDataField;

import java.util.List;
import java.util.Map;

import app.checkout.modules.ModuleItemsExtractor;
import product.ProductDetailItem;

import app.rules.FieldRule;

import app.checkout4.FieldValidator;

/**
 * Maps shipping, billing and account field identifiers to their validation rules.
 */
@ScreenScope
public class ShippingBillingResolver implements ModelResolver {

    private final ModuleItemsExtractor expander;

    /**
     * Keys are matched by exact string, so spellings must agree with the fields, for example
     * SHIPPING_FIRSTNAME but BILLING_FIRST_NAME.
     */
    private Map<String, Function<List<ProductDetailItem>, FieldRule>> resolvers = new ArrayMap<>();

    /**
     * Package-private, so code outside app.resolver cannot call it directly;
     * ShippingResolverFactory.newInstance calls it from inside the package.
     */
    ShippingBillingResolver(FieldValidator fieldValidator, ModuleItemsExtractor expander) {

        this.expander = expander;

        resolvers.put(
            "SHIPPING_TITLE", list -> fieldValidator.requiredRule()
        );
        resolvers.put(
            "SHIPPING_FIRSTNAME", list -> fieldValidator.cityRule()
        );
        resolvers.put(
            "SHIPPING_LASTNAME", list -> fieldValidator.cityRule()
        );
        resolvers.put(
            "SHIPPING_STREET_NAME", list -> fieldValidator.postcodeRule()
        );
        resolvers.put(
            "SHIPPING_APT", list -> fieldValidator.acceptAllRule()
        );
        resolvers.put(
            "SHIPPING_ADDRESS2", list -> fieldValidator.emailRule()
        );
        resolvers.put(
            "SHIPPING_ZIP", list -> fieldValidator.nameRule()
        );

        resolvers.put(
            "SHIPPING_CITY", list -> fieldValidator.addressRule()
        );
        resolvers.put(
            "SHIPPING_STATE", list -> fieldValidator.requiredRule()
        );
        resolvers.put(
            "SHIPPING_COUNTRY", list -> fieldValidator.requiredRule()
        );
        resolvers.put(
            "SHIPPING_PHONE", list -> fieldValidator.lengthRule()
        );
        resolvers.put(
            "BILLING_AS_SHIPPING_ADDRESS_SWITCHER_TYPE", list -> fieldValidator.acceptAllRule()
        );
        resolvers.put(
            "EMAIL", list -> fieldValidator.countryRule()
        );
        resolvers.put(
            "EMAIL_ADDRESS_NEW_ACCOUNT", list -> fieldValidator.regionRule()
        );

        resolvers.put(
            "PASSWORD", list -> fieldValidator.selectionRule()
        );

        resolvers.put(
            "BILLING_TITLE", list -> fieldValidator.requiredRule()
        );
        resolvers.put(
            "BILLING_FIRST_NAME", list -> fieldValidator.cityRule()
        );
        resolvers.put(
            "BILLING_LAST_NAME", list -> fieldValidator.cityRule()
        );
        resolvers.put(
            "BILLING_STREET_ADDRESS", list -> fieldValidator.postcodeRule()
        );
        resolvers.put(
            "BILLING_APT", list -> fieldValidator.acceptAllRule()
        );
        resolvers.put(
            "BILLING_ADDRESS2", list -> fieldValidator.emailRule()
        );
        resolvers.put(
            "BILLING_ZIP", list -> fieldValidator.phoneRule()
        );
        resolvers.put(
            "BILLING_CITY", list -> fieldValidator.addressRule()
        );
        // The two billing helpers each look up a fixed identifier in the list at resolve time, so
        // resolving either key throws IllegalArgumentException when that field is absent.
        resolvers.put(
            "BILLING_STATE", list -> resolveBillingCountry(fieldValidator, list)
        );
        resolvers.put(
            "BILLING_COUNTRY", list -> resolveBillingState(fieldValidator, list)
        );
        resolvers.put(
            "BILLING_PHONE", list -> fieldValidator.lengthRule()
        );

    }

    // Searches the items and their contained form fields for the field with the given identifier
    private ModelDataField findModelData(String searchIdentifier, List<ProductDetailItem> productDetailItemList) {

        // Items are checked in list order, and each item is tested itself before the fields
        // expanded from it, so the first match in that order is returned; for a list [A, B] where
        // A itself matches and a field expanded from B also matches, A is returned.
        for (ProductDetailItem item : productDetailItemList) {

            if (item instanceof ModelDataField) {
                ModelDataField model = (ModelDataField) item;
                // Calling equals on the searched identifier keeps a field with a null identifier
                // from throwing; such a field simply does not match.
                if (searchIdentifier.equals(model.identifier)) {
                    return model;
                }
            }

            for (FormField formField : expander.getItems(item)) {

                if (formField instanceof ModelDataField) {
                    ModelDataField model = (ModelDataField) formField;
                    if (searchIdentifier.equals(model.identifier)) {
                        return model;
                    }
                }
            }
        }
        // Reached only when neither the items nor their expanded fields carry the identifier; an
        // empty list always ends here.
        throw new IllegalArgumentException("The ModelData with searchIdentifier='" + searchIdentifier + "' must also be contained within the following list " + productDetailItemList);
    }

    private FieldRule resolveBillingCountry(FieldValidator fieldValidator, List productDetailItemList) {
        return fieldValidator.sameValueRule(findModelData("BILLING_COUNTRY_TYPE", productDetailItemList));
    }

    private FieldRule resolveBillingState(FieldValidator fieldValidator, List productDetailItemList) {
        return fieldValidator.sameValueRule(findModelData("BILLING_STATE_TYPE", productDetailItemList));
    }

    @Override
    public FieldRule<?> resolve(String searchIdentifier, List<ProductDetailItem> productDetailItemList) {
        // An unknown identifier throws instead of falling back to a default rule, and the message
        // includes the whole item list.
        if (!resolvers.containsKey(searchIdentifier)) {
            throw new IllegalArgumentException("The ModelData with searchIdentifier='" + searchIdentifier + "' must also be contained within the following list " + productDetailItemList);
        }
        return resolvers.get(searchIdentifier).apply(productDetailItemList);
    }
}
