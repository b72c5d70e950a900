package app.checkout4;

import accountforms.SavedIds;
import app.model.Model;
import app.rules.FieldRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import checkout.CheckoutRepository;
import checkoutstate.CheckoutState;
import forms.FormField;
import inputs.FormItem;
import product.ProductDetailItem;

/**
 * The billing form as built for checkout: its fields, the values resolved for them and details of
 * the address check.
 */
public class StatusRequest {

    public List<ProductDetailItem> fields;
    public final ValueStore valueStore = new ValueStore();
    public final Details details = new Details();
    public List<FormItem> validatedItems = new ArrayList<>();
    public ModelValidator validator;
    public FormField emailField;
    public CheckoutState checkoutState;
    public CheckoutRepository repository;
    public SavedIds savedIds;

    public StatusRequest() {
        this(new ArrayList<>());
    }

    public StatusRequest(List<ProductDetailItem> fields) {
        this.fields = fields;
    }

    /**
     * A form request: all its items, the items its validator checks, and the email field that
     * names the new account.
     */
    public StatusRequest(List<ProductDetailItem> fields, List<FormItem> validatedItems, ModelValidator validator,
                         FormField emailField, CheckoutState checkoutState, CheckoutRepository repository) {
        this(fields);
        this.validatedItems = validatedItems;
        this.validator = validator;
        this.emailField = emailField;
        this.checkoutState = checkoutState;
        this.repository = repository;
    }

    /**
     * The rule resolved for each of the form's fields.
     */
    public static class ValueStore {
        private Map<Model, FieldRule> values = Collections.emptyMap();

        public void setValues(Map<Model, FieldRule> values) {
            this.values = values;
        }

        public Map<Model, FieldRule> getValues() {
            return values;
        }
    }

    /**
     * What the checkout learnt while sending the form.
     */
    public static class Details {
        public boolean addressStandardisationErrorOccurred;
    }
}
