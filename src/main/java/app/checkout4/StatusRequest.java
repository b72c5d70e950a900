package app.checkout4;

import app.model.Model;
import app.rules.FieldRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import product.ProductDetailItem;

/**
 * The billing form as built for checkout: its fields, the values resolved for them and details of
 * the address check.
 */
public class StatusRequest {

    public List<ProductDetailItem> fields;
    public final ValueStore valueStore = new ValueStore();
    public final Details details = new Details();

    public StatusRequest() {
        this(new ArrayList<>());
    }

    public StatusRequest(List<ProductDetailItem> fields) {
        this.fields = fields;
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
